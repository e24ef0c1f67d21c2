/*
 * Holds the re-spin mode a round won, fixed at construction; getMode hands the same value to
 * whoever receives the event.
 */
package com.bralevo.ngm.games.common.slot.events;

import com.bralevo.ngm.games.common.slot.model.state.ReSpinMode;
import com.bralevo.ngm.uicore.events.Event;

/**
 * A round won a re-spin.
 */
public class ReSpinEvent extends Event {

    private final ReSpinMode mode;

    public ReSpinEvent(ReSpinMode mode) {
        this.mode = mode;
    }

    public ReSpinMode getMode() {
        return mode;
    }
}
