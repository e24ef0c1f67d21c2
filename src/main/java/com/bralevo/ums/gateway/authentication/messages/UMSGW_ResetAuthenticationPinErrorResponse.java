/*
 * Wraps a ResetAuthenticationPinError in a DataResponseMessage under the gateway's PIN-reset error
 * id; each constructor hands the static ID to the base class, and the one-argument constructor
 * also stores the error as the message data.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ResetAuthenticationPinError;

/**
 * Failure of a reset of the authentication PIN.
 */
public class UMSGW_ResetAuthenticationPinErrorResponse extends DataResponseMessage<ResetAuthenticationPinError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSResetAuthenticationPinErrorResponse.getId();

    public UMSGW_ResetAuthenticationPinErrorResponse() {
        super(ID);
    }

    public UMSGW_ResetAuthenticationPinErrorResponse(final ResetAuthenticationPinError data) {
        super(ID, data);
    }
}
