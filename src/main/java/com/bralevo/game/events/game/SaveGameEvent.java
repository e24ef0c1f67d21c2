/*
 * Carries no data; dispatch calls the no-argument handle method on a SaveGameHandler.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class SaveGameEvent extends Event<SaveGameHandler> {

    @Override
    public Class<SaveGameHandler> associatedHandler() {
        return SaveGameHandler.class;
    }

    @Override
    protected void dispatch(SaveGameHandler handler) {
        handler.handle();
    }
}
