/*
 * Carries no data; dispatch calls reconnect on a ServerReconnectHandler, which is all this event
 * does.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class ServerReconnectEvent extends Event<ServerReconnectHandler> {
    @Override
    public Class<ServerReconnectHandler> associatedHandler() {
        return ServerReconnectHandler.class;
    }

    @Override
    protected void dispatch(ServerReconnectHandler handler) {
        handler.reconnect();
    }
}
