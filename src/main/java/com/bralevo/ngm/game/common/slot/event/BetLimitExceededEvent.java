/*
 * Carries a maximum bet limit to listeners: the event is typed by its nested Handler,
 * associatedHandler names that interface, and dispatch hands the event itself to a handler's
 * handle method.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Fired when the total bet is over the player's maximum bet limit. */
public class BetLimitExceededEvent extends Event<BetLimitExceededEvent.Handler> {

    /**
     * Set once in the constructor, so every handler given the same event reads the same limit.
     */
    private final long maxLimit;
    public BetLimitExceededEvent(long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public long getMaxLimit() {
        return maxLimit;
    }

    /** Hears BetLimitExceededEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(BetLimitExceededEvent event);
    }

    @Override
    public Class<BetLimitExceededEvent.Handler> associatedHandler() {
        return BetLimitExceededEvent.Handler.class;
    }

    @Override
    protected void dispatch(BetLimitExceededEvent.Handler handler) {
        handler.handle(this);
    }
}
