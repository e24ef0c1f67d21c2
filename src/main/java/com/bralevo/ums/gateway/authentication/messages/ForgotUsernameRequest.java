/*
 * Request to recover a forgotten username: a birth date for verification, an email and a casino
 * name are added to the fields of AbstractUMSRequest, under the UMSForgotUsernameRequest id. The
 * values can be passed together to the three-argument constructor or one at a time through the
 * setters.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IForgotUsernameRequest;

public class ForgotUsernameRequest extends AbstractUMSRequest implements IForgotUsernameRequest {

    private static final long serialVersionUID = -7814325225985525698L;
    
    public static final Integer ID = MessagesEnum.UMSForgotUsernameRequest.getId();

    /**
     * The birth date is held as a plain String; no format is checked here.
     */
    private String verificationBirthDate;
    private String email;
    private String casinoName;

    public ForgotUsernameRequest() {
        super(ID);
    }

    /**
     * Arguments run birth date, email, casino name; all three are Strings, so swapping two of them
     * still compiles.
     */
    public ForgotUsernameRequest(String verificationBirthDate, String email, String casinoName) {
        super(ID);
        this.verificationBirthDate = verificationBirthDate;
        this.email = email;
        this.casinoName = casinoName;
    }

    @Override
    public String getVerificationBirthDate() {
        return verificationBirthDate;
    }

    public void setVerificationBirthDate(String verificationBirthDate) {
        this.verificationBirthDate = verificationBirthDate;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Overrides an interface getter; casinoName is a field of this class, not one inherited from
     * the parent request.
     */
    @Override
    public String getCasinoName() {
        return casinoName;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    @Override
    public String toString() {
        // Unlike the other requests here it does not append super.toString(), so only these three
        // fields appear, the email and birth date printed as given.
        return "ForgotUsernameRequest [verificationBirthDate=" + verificationBirthDate + ", email=" + email + ", casinoName=" + casinoName + "]";
    }

}
