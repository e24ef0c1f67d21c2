package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

/** Asks the game screen to show the current balance again. */
public class UpdateBalanceEvent extends Event<UpdateBalanceEvent.Handler> {

    /** Hears UpdateBalanceEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateBalanceEvent event);
    }

    /** Whether the change comes from a round being played (true) or from anything else. */
    private final boolean spin;

    public UpdateBalanceEvent() {
        this(false);
    }

    public UpdateBalanceEvent(boolean spin) {
        this.spin = spin;
    }

    public boolean isSpin() {
        return spin;
    }

    @Override
    public Class<UpdateBalanceEvent.Handler> associatedHandler() {
        return UpdateBalanceEvent.Handler.class;
    }

    @Override
    protected void dispatch(UpdateBalanceEvent.Handler handler) {
        handler.handle(this);
    }
}
