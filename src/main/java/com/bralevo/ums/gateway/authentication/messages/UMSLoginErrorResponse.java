/*
 * Login failure response that carries a UMSLoginError payload under the UMSLoginErrorResponse id;
 * the one-argument constructor attaches the error data, the other sends the id alone.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.UMSLoginError;

public class UMSLoginErrorResponse extends DataResponseMessage<UMSLoginError> {

    public static final int ID = MessagesEnum.UMSLoginErrorResponse.getId();

    public UMSLoginErrorResponse() {
        super(ID);
    }

    public UMSLoginErrorResponse(final UMSLoginError responseData) {
        super(ID, responseData);
    }
}
