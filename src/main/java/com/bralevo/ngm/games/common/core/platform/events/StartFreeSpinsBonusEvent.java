package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The platform started a free-spins bonus of the given number of spins.
 */
public class StartFreeSpinsBonusEvent extends Event {

    private final int freeSpinsCount;

    public StartFreeSpinsBonusEvent(int freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    public int getFreeSpinsCount() {
        return freeSpinsCount;
    }
}
