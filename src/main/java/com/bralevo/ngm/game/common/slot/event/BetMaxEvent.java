/*
 * Carries the bet after it was set to its maximum; associatedHandler ties the event to its nested
 * Handler type, and dispatch calls that handler's handle with the event.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.common.slot.model.IBet;

/** Fired when the bet was set to its maximum; carries the bet. */
public class BetMaxEvent extends Event<BetMaxEvent.Handler> {

    /**
     * Held by reference, so handlers see the same IBet instance the sender passed in.
     */
    private final IBet bet;
    public BetMaxEvent(IBet bet) {
        this.bet = bet;
    }

    public IBet getBet() {
        return bet;
    }

    /** Hears BetMaxEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(BetMaxEvent event);
    }

    @Override
    public Class<BetMaxEvent.Handler> associatedHandler() {
        return BetMaxEvent.Handler.class;
    }

    @Override
    protected void dispatch(BetMaxEvent.Handler handler) {
        handler.handle(this);
    }
}
