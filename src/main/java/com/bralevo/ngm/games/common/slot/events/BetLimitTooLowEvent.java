package com.bralevo.ngm.games.common.slot.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The total bet is under the player's minimum bet limit.
 */
public class BetLimitTooLowEvent extends Event {

    private final long minLimit;

    public BetLimitTooLowEvent(long minLimit) {
        this.minLimit = minLimit;
    }

    public long getMinLimit() {
        return minLimit;
    }
}
