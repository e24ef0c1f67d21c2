package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The jackpot bonus round is over: its win is paid.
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
