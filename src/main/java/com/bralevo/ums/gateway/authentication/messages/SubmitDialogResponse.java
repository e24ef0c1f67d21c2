package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SubmitDialogInfo;

/**
 * Reply to a submit-dialog request carrying SubmitDialogInfo under the UMSSubmitDialogResponse
 * message id.
 */
public class SubmitDialogResponse extends DataResponseMessage<SubmitDialogInfo> {

    private static final long serialVersionUID = 4985411731575242622L;

    public static final Integer ID = MessagesEnum.UMSSubmitDialogResponse.getId();

    public SubmitDialogResponse() {
        super(ID);
    }

    public SubmitDialogResponse(final SubmitDialogInfo value) {
        super(ID, value);
    }
}
