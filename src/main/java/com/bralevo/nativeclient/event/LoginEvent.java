/*
 * Event holding the AuthenticationToken given at construction; dispatch passes that same token to
 * each LoginEventHandler.onLogin, and no getter exposes it.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.system.common.types.api.security.authentication.AuthenticationToken;

public class LoginEvent extends LobbyEvent<LoginEventHandler> {

    private final AuthenticationToken token;

    public LoginEvent(AuthenticationToken token) {
        this.token = token;
    }

    @Override
    public Class<LoginEventHandler> associatedHandler() {
        return LoginEventHandler.class;
    }

    @Override
    public void dispatch(LoginEventHandler handler) {
        handler.onLogin(token);
    }

}
