package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

/** Fired after the game has logged in again following a disconnect. */
public class ReconnectEvent extends Event<ReconnectEvent.Handler> {

    /** Hears ReconnectEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle();
    }

    @Override
    public Class<ReconnectEvent.Handler> associatedHandler() {
        return ReconnectEvent.Handler.class;
    }

    @Override
    protected void dispatch(ReconnectEvent.Handler handler) {
        handler.handle();
    }
}
