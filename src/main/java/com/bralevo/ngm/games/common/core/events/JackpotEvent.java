package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * A jackpot was won (started: its bonus round is to be played) or its round is over.
 */
public class JackpotEvent extends Event {

    private final boolean started;

    public JackpotEvent(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }
}
