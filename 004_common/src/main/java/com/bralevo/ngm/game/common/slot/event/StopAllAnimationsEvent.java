package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Fired when every running animation (reels, wins, symbols) must stop at once. */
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
