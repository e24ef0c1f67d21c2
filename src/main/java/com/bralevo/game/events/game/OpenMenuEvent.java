/*
 * Carries no data; dispatch calls onOpenMenu on an OpenMenuHandler.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class OpenMenuEvent extends Event<OpenMenuHandler> {

    @Override
    public Class<OpenMenuHandler> associatedHandler() {
        return OpenMenuHandler.class;
    }

    @Override
    protected void dispatch(OpenMenuHandler handler) {
        handler.onOpenMenu();
    }
}
