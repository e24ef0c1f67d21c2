package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The jackpot feature ended with the given total win (in cents).
 */
public class JackpotEndEvent extends Event {

    private final long winAmount;

    public JackpotEndEvent(long winAmount) {
        this.winAmount = winAmount;
    }

    public long getWinAmount() {
        return winAmount;
    }
}
