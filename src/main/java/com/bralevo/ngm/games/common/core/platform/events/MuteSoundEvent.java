package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The platform turned the game's sound off (muted) or on.
 */
public class MuteSoundEvent extends Event {

    private final boolean muted;

    public MuteSoundEvent(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
