/*
 * Carries no data; dispatch calls balanceTest on a ServerBalanceUpdateHandler, the only method
 * that interface declares.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class ServerBalanceUpdateEvent extends Event<ServerBalanceUpdateHandler> {
    @Override
    public Class<ServerBalanceUpdateHandler> associatedHandler() {
        return ServerBalanceUpdateHandler.class;
    }

    @Override
    protected void dispatch(ServerBalanceUpdateHandler handler) {
        handler.balanceTest();
    }
}
