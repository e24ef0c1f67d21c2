/*
 * Event with no data that, when dispatched, calls onMouseOut on the MouseOutHandler it is routed
 * to.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;

public class MouseOutEvent extends Event<MouseOutHandler> {
    @Override
    public Class<MouseOutHandler> associatedHandler() {
        return MouseOutHandler.class;
    }

    @Override
    protected void dispatch(final MouseOutHandler handler) {
        handler.onMouseOut();
    }
}
