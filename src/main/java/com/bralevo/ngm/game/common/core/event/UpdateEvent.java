/*
 * Carries no data of its own: dispatch passes the event itself to each Handler's handle method,
 * and associatedHandler returns Handler.class as the handler type tied to it.
 */
package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

/** Fired by a panel whose content changed. */
public class UpdateEvent extends Event<UpdateEvent.Handler> {

    /** Hears UpdateEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateEvent event);
    }

    @Override
    public Class<UpdateEvent.Handler> associatedHandler() {
        return UpdateEvent.Handler.class;
    }

    @Override
    protected void dispatch(UpdateEvent.Handler handler) {
        handler.handle(this);
    }
}
