/*
 * Holds one boolean, fixed at construction, and delivers it to MuteSoundHandler implementations.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

/** The platform mutes or unmutes the game. */
public class MuteSoundEvent extends Event<MuteSoundEvent.MuteSoundHandler> {

    /** Hears MuteSoundEvent. */
    public interface MuteSoundHandler extends Handler {
        void mute(boolean muted);
    }

    private final boolean muted;

    public MuteSoundEvent(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public Class<MuteSoundEvent.MuteSoundHandler> associatedHandler() {
        return MuteSoundEvent.MuteSoundHandler.class;
    }

    @Override
    protected void dispatch(MuteSoundEvent.MuteSoundHandler handler) {
        // Unlike the events that pass themselves, dispatch hands the handler only the stored flag,
        // the same value isMuted returns, so mute never receives the event object.
        handler.mute(muted);
    }
}
