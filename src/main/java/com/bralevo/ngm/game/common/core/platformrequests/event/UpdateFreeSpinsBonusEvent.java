/*
 * Holds one remaining-spins count, fixed at construction, and passes the whole event to its nested
 * Handler, which reads it through getFreeSpinsCount.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform updates the free spins left of the bonus. */
public class UpdateFreeSpinsBonusEvent extends Event<UpdateFreeSpinsBonusEvent.Handler> {

    /**
     * Stored without checks, so a count of zero or below reaches handlers as given, and being
     * final it cannot change between handlers.
     */
    private final int freeSpinsCount;

    public UpdateFreeSpinsBonusEvent(int freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    public int getFreeSpinsCount() {
        return freeSpinsCount;
    }

    /** Hears UpdateFreeSpinsBonusEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateFreeSpinsBonusEvent event);
    }

    @Override
    public Class<UpdateFreeSpinsBonusEvent.Handler> associatedHandler() {
        return UpdateFreeSpinsBonusEvent.Handler.class;
    }

    @Override
    protected void dispatch(UpdateFreeSpinsBonusEvent.Handler handler) {
        handler.handle(this);
    }
}
