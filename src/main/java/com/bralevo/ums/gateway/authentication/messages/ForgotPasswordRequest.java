/*
 * Collects casino name, user name, e-mail and birth date into a UMS request tagged with the
 * forgot-password message id; the base class receives that id from the constructor, and the four
 * values are read back through the IForgotPasswordRequest getters.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IForgotPasswordRequest;

/**
 * Starts the password reset of a player who forgot it, identified by user name, e-mail and birth
date.
 */
public class ForgotPasswordRequest extends AbstractUMSRequest implements IForgotPasswordRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSForgotPasswordRequest.getId();

    private String casinoName;

    private String userName;

    private String email;

    /**
     * Kept as a string, so its format is whatever the sender supplies; nothing in this class
     * parses or validates it.
     */
    private String birthDate;

    public ForgotPasswordRequest() {
        super(ID);
    }

    @Override
    public String getCasinoName() {
        return casinoName;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    @Override
    public String toString() {
        // Unlike the password requests, all four fields are printed as they are, with no masking,
        // followed by the parent's text.
        return "ForgotPasswordRequest [casinoName=" + casinoName + ", userName=" + userName + ", email=" + email + ", birthDate=" + birthDate + ", " + super.toString() + "]";
    }
}
