/*
 * Carries no data; dispatch calls MainMenuMoveHandler.handle with the event itself, and
 * associatedHandler returns that interface as its handler type.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform main menu moves over the game. */
public class MainMenuMoveEvent extends Event<MainMenuMoveHandler> {

    @Override
    public Class<MainMenuMoveHandler> associatedHandler() {
        return MainMenuMoveHandler.class;
    }

    @Override
    protected void dispatch(MainMenuMoveHandler handler) {
        handler.handle(this);
    }
}
