package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform asks the game to show its settings. */
public class ShowSettingsEvent extends Event<ShowSettingsHandler> {

    @Override
    public Class<ShowSettingsHandler> associatedHandler() {
        return ShowSettingsHandler.class;
    }

    @Override
    protected void dispatch(ShowSettingsHandler handler) {
        handler.handle();
    }
}
