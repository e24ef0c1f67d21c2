/*
 * Event with no data that, when dispatched, calls onMouseOver on the MouseOverHandler it is routed
 * to.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;

public class MouseOverEvent extends Event<MouseOverHandler> {
    @Override
    public Class<MouseOverHandler> associatedHandler() {
        return MouseOverHandler.class;
    }

    @Override
    protected void dispatch(final MouseOverHandler handler) {
        handler.onMouseOver();
    }
}
