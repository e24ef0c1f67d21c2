/*
 * Carries one string, the verification code, in a request tagged with the gateway's
 * phone-verification id; the code is reachable as a public field or through its getter and setter.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Sends the verification code the player received on the mobile phone.
 */
public class UMSGW_VerifyMobilePhoneRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSVerifyMobilePhoneRequest.getId();

    public String code;

    public UMSGW_VerifyMobilePhoneRequest() {
        super(ID);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints only the base class's text, so the code never appears in the string.
        return "UMSGW_VerifyMobilePhoneRequest [" + super.toString() + "]";
    }
}
