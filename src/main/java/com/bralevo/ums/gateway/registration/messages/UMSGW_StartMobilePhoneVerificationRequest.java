package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Asks the UMS gateway to send a verification code to the player's mobile phone.
 */
public class UMSGW_StartMobilePhoneVerificationRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSStartMobilePhoneVerificationRequest.getId();

    public UMSGW_StartMobilePhoneVerificationRequest() {
        super(ID);
    }

    @Override
    public String toString() {
        return "UMSGW_StartMobilePhoneVerificationRequest [" + super.toString() + "]";
    }
}
