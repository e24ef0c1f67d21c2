/*
 * Carries a minimum bet limit to listeners; associatedHandler names the nested Handler interface,
 * and dispatch calls that handler's handle with this event.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Fired when the total bet is under the player's minimum bet limit. */
public class BetLimitTooLowEvent extends Event<BetLimitTooLowEvent.Handler> {

    /**
     * Final, so the minimum cannot change between handlers that receive the same event.
     */
    private final long minLimit;
    public BetLimitTooLowEvent(long minLimit) {
        this.minLimit = minLimit;
    }

    public long getMinLimit() {
        return minLimit;
    }

    /** Hears BetLimitTooLowEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(BetLimitTooLowEvent event);
    }

    @Override
    public Class<BetLimitTooLowEvent.Handler> associatedHandler() {
        return BetLimitTooLowEvent.Handler.class;
    }

    @Override
    protected void dispatch(BetLimitTooLowEvent.Handler handler) {
        handler.handle(this);
    }
}
