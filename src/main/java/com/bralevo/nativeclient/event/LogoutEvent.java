/*
 * Data-free event; dispatch calls logout on each handler registered under LogoutEventHandler.
 */
package com.bralevo.nativeclient.event;

public class LogoutEvent extends LobbyEvent<LogoutEventHandler> {

  public LogoutEvent() {
    }

    @Override
    public Class<LogoutEventHandler> associatedHandler() {
        return LogoutEventHandler.class;
    }
    
    @Override
    public void dispatch(LogoutEventHandler handler) {
        handler.logout();
    }
}
