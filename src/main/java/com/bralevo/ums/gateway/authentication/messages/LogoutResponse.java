/*
 * Logout response under the logout id that never holds a payload, because the overridden setData
 * ignores its argument and hands null to the parent.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutResponseInfo;

public class LogoutResponse extends DataResponseMessage<LogoutResponseInfo> {
	
	public static final Integer ID = MessagesEnum.UMSLogoutResponse.getId();


    public LogoutResponse() {
        super(ID);
    }

    @Override
    public void setData(LogoutResponseInfo data) {
        super.setData(null);
    }

}
