/*
 * Holds one spin count, fixed at construction, and passes the whole event to its nested Handler,
 * which reads the count through getFreeSpinsCount.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform starts a free spins bonus of the given spins. */
public class StartFreeSpinsBonusEvent extends Event<StartFreeSpinsBonusEvent.Handler> {

    /**
     * Stored as given: zero or negative counts are not rejected here, so any range check falls to
     * the handlers.
     */
    private final int freeSpinsCount;

    public StartFreeSpinsBonusEvent(int freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    public int getFreeSpinsCount() {
        return freeSpinsCount;
    }

    /** Hears StartFreeSpinsBonusEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(StartFreeSpinsBonusEvent event);
    }

    @Override
    public Class<StartFreeSpinsBonusEvent.Handler> associatedHandler() {
        return StartFreeSpinsBonusEvent.Handler.class;
    }

    @Override
    protected void dispatch(StartFreeSpinsBonusEvent.Handler handler) {
        handler.handle(this);
    }
}
