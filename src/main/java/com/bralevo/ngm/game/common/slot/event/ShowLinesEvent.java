/*
 * A request with no payload asking for the selected paylines to be shown; associatedHandler names
 * the nested Handler interface and dispatch calls its handle.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Asks the reels to show the selected paylines. */
public class ShowLinesEvent extends Event<ShowLinesEvent.Handler> {

    /**
     * Carries no data; creating an instance is the whole request.
     */
    public ShowLinesEvent() {

    }

    /** Hears ShowLinesEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(ShowLinesEvent event);
    }

    @Override
    public Class<ShowLinesEvent.Handler> associatedHandler() {
        return ShowLinesEvent.Handler.class;
    }

    @Override
    protected void dispatch(ShowLinesEvent.Handler handler) {
        handler.handle(this);
    }
}
