package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

/** Fired when the connection to the game server is lost. */
public class DisconnectEvent extends Event<DisconnectEvent.Handler> {

    /** Hears DisconnectEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle();
    }

    @Override
    public Class<DisconnectEvent.Handler> associatedHandler() {
        return DisconnectEvent.Handler.class;
    }

    @Override
    protected void dispatch(DisconnectEvent.Handler handler) {
        handler.handle();
    }
}
