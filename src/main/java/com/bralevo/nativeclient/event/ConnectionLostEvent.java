/*
 * Data-free event; dispatch calls onEvent on the handlers registered under
 * ConnectionLostEventHandler.
 */
package com.bralevo.nativeclient.event;

public class ConnectionLostEvent extends LobbyEvent<ConnectionLostEventHandler> {
    @Override
    public Class<ConnectionLostEventHandler> associatedHandler() {
        return ConnectionLostEventHandler.class;
    }

    @Override
    public void dispatch(ConnectionLostEventHandler handler) {
        handler.onEvent();
    }
}
