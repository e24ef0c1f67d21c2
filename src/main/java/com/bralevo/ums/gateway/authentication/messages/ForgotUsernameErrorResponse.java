/*
 * Error reply for a forgotten username request, wrapping a ForgotUsernameError under the
 * UMSForgotUsernameErrorResponse id; the payload is set at construction or later.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameError;

public class ForgotUsernameErrorResponse extends DataResponseMessage<ForgotUsernameError> {

    private static final long serialVersionUID = 1152045669224996901L;

    public static final int ID = MessagesEnum.UMSForgotUsernameErrorResponse.getId();

    public ForgotUsernameErrorResponse() {
        super(ID);
    }

    public ForgotUsernameErrorResponse(ForgotUsernameError data) {
        super(ID, data);
    }
}
