package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Fired when a spin starts, a mode changes or the game resets: every running win animation stops. */
public class StopAllAnimationsEvent extends Event<StopAllAnimationsEvent.Handler> {

    /** Hears StopAllAnimationsEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(StopAllAnimationsEvent event);
    }

    @Override
    public Class<StopAllAnimationsEvent.Handler> associatedHandler() {
        return StopAllAnimationsEvent.Handler.class;
    }

    @Override
    protected void dispatch(StopAllAnimationsEvent.Handler handler) {
        handler.handle(this);
    }
}
