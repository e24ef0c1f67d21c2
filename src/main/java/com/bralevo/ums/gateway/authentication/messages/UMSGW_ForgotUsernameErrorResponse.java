/*
 * Wraps a ForgotUsernameError in a DataResponseMessage tagged with the gateway's forgot-username
 * error id; the no-argument constructor sets only that id, and the other constructor also stores
 * the given error as the message data.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameError;

/**
 * Failure of a forgot-username request sent through the UMS gateway.
 */
public class UMSGW_ForgotUsernameErrorResponse extends DataResponseMessage<ForgotUsernameError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSForgotUsernameErrorResponse.getId();

    public UMSGW_ForgotUsernameErrorResponse() {
        super(ID);
    }

    public UMSGW_ForgotUsernameErrorResponse(final ForgotUsernameError data) {
        super(ID, data);
    }
}
