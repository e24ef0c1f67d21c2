/*
 * Holds one final paused flag set at construction and passes the whole event to its nested
 * Handler, which reads the flag through isPaused.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform pauses or resumes the game. */
public class PauseGameEvent extends Event<PauseGameEvent.Handler> {

    private final boolean paused;

    public PauseGameEvent(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Hears PauseGameEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(PauseGameEvent event);
    }

    @Override
    public Class<PauseGameEvent.Handler> associatedHandler() {
        return PauseGameEvent.Handler.class;
    }

    @Override
    protected void dispatch(PauseGameEvent.Handler handler) {
        // The event itself is passed, so handlers read isPaused, and because the field is final
        // every handler sees the same value.
        handler.handle(this);
    }
}
