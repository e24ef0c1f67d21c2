/*
 * Event with no data that, when dispatched, calls onPress on the PressHandler it is routed to.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;

public final class PressEvent extends Event<PressHandler> {
    @Override
    public Class<PressHandler> associatedHandler() {
        return PressHandler.class;
    }

    @Override
    protected void dispatch(final PressHandler handler) {
        handler.onPress();
    }
}
