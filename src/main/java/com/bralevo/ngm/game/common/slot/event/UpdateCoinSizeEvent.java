/*
 * Carries a new coin size to handlers of the nested Handler type: associatedHandler names the type
 * handlers are registered under, and dispatch hands this event to a handler's handle method.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** The coin size changed. */
public class UpdateCoinSizeEvent extends Event<UpdateCoinSizeEvent.Handler> {

    /**
     * Fixed at construction with no range check, so every handler given this event reads the same
     * value the sender passed.
     */
    private final int coinSize;
    public UpdateCoinSizeEvent(int coinSize) {
        this.coinSize = coinSize;
    }

    public int getCoinSize() {
        return coinSize;
    }

    /** Hears UpdateCoinSizeEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateCoinSizeEvent event);
    }

    @Override
    public Class<UpdateCoinSizeEvent.Handler> associatedHandler() {
        return UpdateCoinSizeEvent.Handler.class;
    }

    @Override
    protected void dispatch(UpdateCoinSizeEvent.Handler handler) {
        handler.handle(this);
    }
}
