/*
 * Error response for validating a login session, wrapping a ValidateLoginSessionError payload
 * under the UMSValidateLoginSessionErrorResponse id, held as a primitive int; the one-argument
 * constructor attaches the error, and the no-argument one sends only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ValidateLoginSessionError;

public class ValidateLoginSessionErrorResponse extends DataResponseMessage<ValidateLoginSessionError> {

    private static final long serialVersionUID = 1L;
    public static final int ID = MessagesEnum.UMSValidateLoginSessionErrorResponse.getId();

    public ValidateLoginSessionErrorResponse() {
        super(ID);
    }

    public ValidateLoginSessionErrorResponse(final ValidateLoginSessionError data) {
        super(ID, data);
    }
}
