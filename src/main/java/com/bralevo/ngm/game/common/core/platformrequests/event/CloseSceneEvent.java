/*
 * Event with no data whose nested CloseSceneHandler is called with the event itself from dispatch.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

/** Asks the open scene (settings, help, a popup) to close. */
public class CloseSceneEvent extends Event<CloseSceneEvent.CloseSceneHandler> {

    /** Hears CloseSceneEvent. */
    public interface CloseSceneHandler extends Handler {
        void handle(CloseSceneEvent event);
    }

    @Override
    public Class<CloseSceneEvent.CloseSceneHandler> associatedHandler() {
        return CloseSceneEvent.CloseSceneHandler.class;
    }

    @Override
    protected void dispatch(CloseSceneEvent.CloseSceneHandler handler) {
        handler.handle(this);
    }
}
