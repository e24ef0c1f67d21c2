/*
 * A request with no payload: the event's type alone asks for the maximum bet, and dispatch
 * forwards it to a SetBetMaxEvent.Handler.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Asks the engine to set the maximum bet. */
public class SetBetMaxEvent extends Event<SetBetMaxEvent.Handler> {

    /**
     * Nothing to store; creating the event is the whole request.
     */
    public SetBetMaxEvent() {

    }

    /** Hears SetBetMaxEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(SetBetMaxEvent event);
    }

    @Override
    public Class<SetBetMaxEvent.Handler> associatedHandler() {
        return SetBetMaxEvent.Handler.class;
    }

    @Override
    protected void dispatch(SetBetMaxEvent.Handler handler) {
        handler.handle(this);
    }
}
