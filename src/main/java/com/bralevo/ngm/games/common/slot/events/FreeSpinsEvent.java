/*
 * Holds the free-spins mode a round won, fixed at construction; getMode hands the same value to
 * whoever receives the event.
 */
package com.bralevo.ngm.games.common.slot.events;

import com.bralevo.ngm.games.common.slot.model.state.FreeSpinsMode;
import com.bralevo.ngm.uicore.events.Event;

/**
 * A round won free spins.
 */
public class FreeSpinsEvent extends Event {

    private final FreeSpinsMode mode;

    public FreeSpinsEvent(FreeSpinsMode mode) {
        this.mode = mode;
    }

    public FreeSpinsMode getMode() {
        return mode;
    }
}
