/*
 * Successful login response carrying a LoginResponseInfo payload, tagged with the UMSLoginResponse
 * id from MessagesEnum; it can be built empty, or the info can be passed straight to the
 * superclass.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LoginResponseInfo;

public class UMSLoginResponse extends DataResponseMessage<LoginResponseInfo> {

    private static final long serialVersionUID = 1708967011388566102L;

    public static final Integer ID = MessagesEnum.UMSLoginResponse.getId();

    public UMSLoginResponse() {
        super(ID);
    }

    public UMSLoginResponse(final LoginResponseInfo value) {
        super(ID, value);
    }

}
