package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

/** Fired when a round or a mode switch resets the game: every listener clears its round state. */
public class GameResetEvent extends Event<GameResetEvent.Handler> {

    /** Hears GameResetEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void reset();
    }

    @Override
    public Class<GameResetEvent.Handler> associatedHandler() {
        return GameResetEvent.Handler.class;
    }

    @Override
    protected void dispatch(GameResetEvent.Handler handler) {
        handler.reset();
    }
}
