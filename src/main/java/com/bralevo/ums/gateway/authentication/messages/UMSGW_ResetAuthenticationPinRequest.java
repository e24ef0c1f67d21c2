/*
 * Defines a request with no fields of its own, whose only content is the gateway's PIN-reset
 * message id and whatever the RequestMessage base holds; toString wraps the base class's text in
 * this class's name.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Asks the UMS gateway to reset the player's authentication PIN.
 */
public class UMSGW_ResetAuthenticationPinRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSResetAuthenticationPinRequest.getId();

    public UMSGW_ResetAuthenticationPinRequest() {
        super(ID);
    }

    @Override
    public String toString() {
        return "UMSGW_ResetAuthenticationPinRequest [" + super.toString() + "]";
    }
}
