/*
 * Carries no fields; dispatch calls the nested Handler's handle with no arguments, so
 * implementations receive no event object and read no state from it.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform stops the game's autoplay. */
public class StopAutoPlayEvent extends Event<StopAutoPlayEvent.Handler> {


    /** Hears StopAutoPlayEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle();
    }

    @Override
    public Class<StopAutoPlayEvent.Handler> associatedHandler() {
        return StopAutoPlayEvent.Handler.class;
    }

    @Override
    protected void dispatch(StopAutoPlayEvent.Handler handler) {
        handler.handle();
    }
}
