/*
 * Event with no data; dispatch calls onRollBack on the given ReelRollBackHandler, and
 * associatedHandler names that interface as its handler type.
 */
package com.bralevo.game.widget.slot.reel.events;

import com.bralevo.game.events.Event;

/**
 * Reel roll back event
 */
public class ReelRollBackEvent extends Event<ReelRollBackHandler> {
    @Override
    public Class<ReelRollBackHandler> associatedHandler() {
        return ReelRollBackHandler.class;
    }

    @Override
    protected void dispatch(ReelRollBackHandler handler) {
        handler.onRollBack();
    }
}
