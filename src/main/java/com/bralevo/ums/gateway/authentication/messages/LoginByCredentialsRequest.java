/*
 * Carries a user name and a password on top of the shared login request fields of
 * OGPSystemBaseLoginRequest, tagged with the UMS login message id that the constructor hands to
 * that base class; ILoginByCredentialsInfo exposes the two values through its getters.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.OGPSystemBaseLoginRequest;
import com.bralevo.ums.common.types.authentication.request.ILoginByCredentialsInfo;

/**
 * Logs the player in to UMS with user name and password (the client and device fields are those of
every login request).
 */
public class LoginByCredentialsRequest extends OGPSystemBaseLoginRequest implements ILoginByCredentialsInfo {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSLoginRequest.getId();

    private String userName;

    private String password;

    public LoginByCredentialsRequest() {
        super(ID);
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Only the password is masked through SecurityUtils.getMaskedValue; the user name is
        // printed as is, and the base login fields follow through super.toString().
        return "LoginByCredentialsRequest [userName=" + userName + ", password=" + SecurityUtils.getMaskedValue(password) + ", " + super.toString() + "]";
    }
}
