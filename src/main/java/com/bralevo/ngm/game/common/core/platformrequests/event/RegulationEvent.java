package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** Fired when the platform has sent the regulation settings and money format. */
public class RegulationEvent extends Event<RegulationHandler> {

    @Override
    public Class<RegulationHandler> associatedHandler() {
        return RegulationHandler.class;
    }

    @Override
    protected void dispatch(RegulationHandler handler) {
        handler.handle(this);
    }
}
