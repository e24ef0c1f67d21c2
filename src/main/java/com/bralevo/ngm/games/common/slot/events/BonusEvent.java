/*
 * Holds the bonus mode a round won, fixed at construction; getMode hands the same value to whoever
 * receives the event.
 */
package com.bralevo.ngm.games.common.slot.events;

import com.bralevo.ngm.games.common.slot.model.state.BonusMode;
import com.bralevo.ngm.uicore.events.Event;

/**
 * A round won a bonus game.
 */
public class BonusEvent extends Event {

    private final BonusMode mode;

    public BonusEvent(BonusMode mode) {
        this.mode = mode;
    }

    public BonusMode getMode() {
        return mode;
    }
}
