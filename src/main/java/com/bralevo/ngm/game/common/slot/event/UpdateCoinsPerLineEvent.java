/*
 * Carries a new coins-per-line value to handlers of the nested Handler type: associatedHandler
 * names their type, and dispatch passes this event to a handler's handle method.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** The coins per line changed. */
public class UpdateCoinsPerLineEvent extends Event<UpdateCoinsPerLineEvent.Handler> {

    /**
     * Final and unchecked: any int the sender passes, zero or negative included, reaches each
     * handler unchanged.
     */
    private final int coinsPerLine;
    public UpdateCoinsPerLineEvent(int coinsPerLine) {
        this.coinsPerLine = coinsPerLine;
    }

    public int getCoinsPerLine() {
        return coinsPerLine;
    }

    /** Hears UpdateCoinsPerLineEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateCoinsPerLineEvent event);
    }

    @Override
    public Class<UpdateCoinsPerLineEvent.Handler> associatedHandler() {
        return UpdateCoinsPerLineEvent.Handler.class;
    }

    @Override
    protected void dispatch(UpdateCoinsPerLineEvent.Handler handler) {
        handler.handle(this);
    }
}
