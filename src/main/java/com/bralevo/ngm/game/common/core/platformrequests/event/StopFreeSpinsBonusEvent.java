/*
 * Has no fields and only the default constructor; dispatch invokes the nested Handler's handle
 * without arguments, the same shape StopAutoPlayEvent uses.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform ends the free spins bonus. */
public class StopFreeSpinsBonusEvent extends Event<StopFreeSpinsBonusEvent.Handler> {


    /** Hears StopFreeSpinsBonusEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle();
    }

    @Override
    public Class<StopFreeSpinsBonusEvent.Handler> associatedHandler() {
        return StopFreeSpinsBonusEvent.Handler.class;
    }

    @Override
    protected void dispatch(StopFreeSpinsBonusEvent.Handler handler) {
        handler.handle();
    }
}
