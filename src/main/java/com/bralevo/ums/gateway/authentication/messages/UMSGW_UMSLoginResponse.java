/*
 * Carries a LoginResponseInfo as the data of a DataResponseMessage tagged with the gateway's login
 * answer id; one constructor sets the id only, and the other sets it along with the login info.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LoginResponseInfo;

/**
 * Successful login through the UMS gateway.
 */
public class UMSGW_UMSLoginResponse extends DataResponseMessage<LoginResponseInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSLoginResponse.getId();

    public UMSGW_UMSLoginResponse() {
        super(ID);
    }

    public UMSGW_UMSLoginResponse(final LoginResponseInfo data) {
        super(ID, data);
    }
}
