/*
 * Event with no data that, when dispatched, calls onRelease on the ReleaseHandler it is routed to.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;

public final class ReleaseEvent extends Event<ReleaseHandler> {

    @Override
    public Class<ReleaseHandler> associatedHandler() {
        return ReleaseHandler.class;
    }

    @Override
    protected void dispatch(final ReleaseHandler handler) {
        handler.onRelease();
    }

}
