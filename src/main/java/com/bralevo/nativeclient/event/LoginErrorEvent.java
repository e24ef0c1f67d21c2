/*
 * Event holding a message string that dispatch hands to LoginErrorEventHandler.onLoginError;
 * getMessage returns the same stored value, which may be null.
 */
package com.bralevo.nativeclient.event;

public class LoginErrorEvent extends LobbyEvent<LoginErrorEventHandler> {
	
    private final String message;
    
    public LoginErrorEvent(String message) {
        this.message = message;
    }
    
    public String getMessage() {
        return message;
    }
    
    @Override
    public void dispatch(LoginErrorEventHandler handler) {
        handler.onLoginError(message);
    }

    @Override
    public Class<LoginErrorEventHandler> associatedHandler() {
        return LoginErrorEventHandler.class;
    }
}
