/*
 * Error response for a submitted dialog, carrying a SubmitDialogError payload under the
 * UMSSubmitDialogErrorResponse message id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SubmitDialogError;

public class SubmitDialogErrorResponse extends DataResponseMessage<SubmitDialogError> {

    private static final long serialVersionUID = 1152045669224996900L;

    /**
     * Held as a primitive int, unlike the Integer ids of most sibling messages; the no-argument
     * constructor passes only this id, with no payload.
     */
    public static final int ID = MessagesEnum.UMSSubmitDialogErrorResponse.getId();

    public SubmitDialogErrorResponse() {
        super(ID);
    }

    public SubmitDialogErrorResponse(final SubmitDialogError error) {
        super(ID, error);
    }
}
