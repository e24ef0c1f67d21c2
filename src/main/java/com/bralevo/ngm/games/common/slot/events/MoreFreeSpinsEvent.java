/*
 * Holds how many extra free spins a free spin won, as an int fixed at construction and read
 * through getMoreSpinsCount.
 */
package com.bralevo.ngm.games.common.slot.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * A free spin won more free spins.
 */
public class MoreFreeSpinsEvent extends Event {

    private final int moreSpinsCount;

    public MoreFreeSpinsEvent(int moreSpinsCount) {
        this.moreSpinsCount = moreSpinsCount;
    }

    public int getMoreSpinsCount() {
        return moreSpinsCount;
    }
}
