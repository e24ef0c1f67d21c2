package com.bralevo.ngm.games.common.slot.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The platform asks the reels to spin (true) or stop (false).
 */
public class ReelsSpinEvent extends Event {

    private final boolean spin;

    public ReelsSpinEvent(boolean spin) {
        this.spin = spin;
    }

    public boolean isSpin() {
        return spin;
    }
}
