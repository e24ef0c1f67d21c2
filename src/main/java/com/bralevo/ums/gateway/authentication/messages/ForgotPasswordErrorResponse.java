/*
 * Error reply for a forgotten password request, wrapping a ForgotPasswordError under the
 * UMSForgotPasswordErrorResponse id; build it empty or with the error payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotPasswordError;

public class ForgotPasswordErrorResponse extends DataResponseMessage<ForgotPasswordError> {

    private static final long serialVersionUID = 1152045669224996900L;

    public static final int ID = MessagesEnum.UMSForgotPasswordErrorResponse.getId();

    public ForgotPasswordErrorResponse() {
        super(ID);
    }

    public ForgotPasswordErrorResponse(ForgotPasswordError data) {
        super(ID, data);
    }
}
