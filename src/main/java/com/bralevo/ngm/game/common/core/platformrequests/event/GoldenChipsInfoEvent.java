package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform asks the game to show its golden chips popup. */
public class GoldenChipsInfoEvent extends Event<GoldenChipsInfoEvent.Handler> {

    /** Hears GoldenChipsInfoEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(GoldenChipsInfoEvent event);
    }

    @Override
    public Class<GoldenChipsInfoEvent.Handler> associatedHandler() {
        return GoldenChipsInfoEvent.Handler.class;
    }

    @Override
    protected void dispatch(GoldenChipsInfoEvent.Handler handler) {
        handler.handle(this);
    }
}
