/*
 * Extends LoginRequest with a session token. All inherited fields are sent under the
 * SystemLoginWithTokenRequest id, which goes through the protected parent constructor.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * The system login with a session token instead of a password.
 */
public class LoginWithTokenRequest extends LoginRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemLoginWithTokenRequest.getId();

    public String sessionToken;

    public LoginWithTokenRequest() {
        super(ID);
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String toString() {
        // Masks the session token, then appends the parent's text, in which the password is masked
        // as well.
        return "LoginWithTokenRequest [sessionToken=" + SecurityUtils.getMaskedValue(sessionToken) + ", " + super.toString() + "]";
    }
}
