/*
 * Event with no data that, when dispatched, calls onClick on the ClickHandler it is routed to.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;

public final class ClickEvent extends Event<ClickHandler> {

    @Override
    public Class<ClickHandler> associatedHandler() {
        return ClickHandler.class;
    }

    @Override
    protected void dispatch(ClickHandler handler) {
        handler.onClick();
    }

}
