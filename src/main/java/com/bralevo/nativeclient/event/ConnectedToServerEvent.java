/*
 * Data-free event whose dispatch calls onConnected on each handler registered under
 * ConnectedToServerEventHandler.
 */
package com.bralevo.nativeclient.event;

public class ConnectedToServerEvent extends LobbyEvent<ConnectedToServerEventHandler> {
    @Override
    public Class<ConnectedToServerEventHandler> associatedHandler() {
        return ConnectedToServerEventHandler.class;
    }

    @Override
    public void dispatch(ConnectedToServerEventHandler handler) {
        handler.onConnected();
    }
}
