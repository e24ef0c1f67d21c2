package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.common.slot.model.IBet;

/** Fired after the bet changed (coin size, coins per line or lines); carries the bet. */
public class BetChangedEvent extends Event<BetChangedEvent.Handler> {

    private final IBet bet;
    public BetChangedEvent(IBet bet) {
        this.bet = bet;
    }

    public IBet getBet() {
        return bet;
    }

    /** Hears BetChangedEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(BetChangedEvent event);
    }

    @Override
    public Class<BetChangedEvent.Handler> associatedHandler() {
        return BetChangedEvent.Handler.class;
    }

    @Override
    protected void dispatch(BetChangedEvent.Handler handler) {
        handler.handle(this);
    }
}
