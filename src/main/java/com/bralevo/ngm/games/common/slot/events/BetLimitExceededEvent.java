package com.bralevo.ngm.games.common.slot.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The total bet is over the player's maximum bet limit.
 */
public class BetLimitExceededEvent extends Event {

    private final long maxLimit;

    public BetLimitExceededEvent(long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public long getMaxLimit() {
        return maxLimit;
    }
}
