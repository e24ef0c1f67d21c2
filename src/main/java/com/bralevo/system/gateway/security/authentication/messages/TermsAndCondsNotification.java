/*
 * Response message holding a TermsAndCondsInfo under the SystemTermsAndCondsNotification id. No
 * constructor takes the info, so it is set only through the public field or the setter.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.TermsAndCondsInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Tells the client, after a system login, that the player must accept the current terms and
 * conditions.
 */
public class TermsAndCondsNotification extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemTermsAndCondsNotification.getId();

    public TermsAndCondsInfo termsAndCondsInfo;

    /**
     * Until it is set, termsAndCondsInfo is null and toString prints termsAndCondsInfo=null.
     */
    public TermsAndCondsNotification() {
        super(ID);
    }

    public TermsAndCondsInfo getTermsAndCondsInfo() {
        return termsAndCondsInfo;
    }

    public void setTermsAndCondsInfo(TermsAndCondsInfo termsAndCondsInfo) {
        this.termsAndCondsInfo = termsAndCondsInfo;
    }

    @Override
    public String toString() {
        // The info is printed through its own toString, before the superclass text.
        return "TermsAndCondsNotification [termsAndCondsInfo=" + termsAndCondsInfo + ", " + super.toString() + "]";
    }
}
