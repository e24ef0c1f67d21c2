/*
 * Response message carrying the AuthenticationToken of a successful login under the
 * SystemLoginResponse id. The token can be given through the constructor or the setter.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.system.common.types.api.security.authentication.AuthenticationToken;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Answer to a successful system login: the player's token (user name and secret key).
 */
public class LoginResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemLoginResponse.getId();

    public AuthenticationToken token;

    /**
     * An instance built without a token is still usable, and toString prints token=null.
     */
    public LoginResponse() {
        super(ID);
    }

    public LoginResponse(AuthenticationToken token) {
        super(ID);
        this.token = token;
    }

    public AuthenticationToken getToken() {
        return token;
    }

    public void setToken(AuthenticationToken token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The token is printed through its own toString, and nothing is masked here.
        return "LoginResponse [token=" + token + ", " + super.toString() + "]";
    }
}
