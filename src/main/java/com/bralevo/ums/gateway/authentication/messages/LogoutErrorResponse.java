/*
 * Wraps a LogoutError as the data of a response message tagged with the logout error id from
 * MessagesEnum; the no-argument constructor passes only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutError;

public class LogoutErrorResponse extends DataResponseMessage<LogoutError> {
	
	public static final int ID = MessagesEnum.UMSLogoutErrorResponse.getId();

    public LogoutErrorResponse() {
        super(ID);
    }

    public LogoutErrorResponse(LogoutError error) {
        super(ID, error);
    }

}
