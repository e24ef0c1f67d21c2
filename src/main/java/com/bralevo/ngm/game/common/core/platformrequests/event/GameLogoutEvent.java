package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform asks the game to log out of the game server. */
public class GameLogoutEvent extends Event<GameLogoutEvent.Handler> {

    /** Hears GameLogoutEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(GameLogoutEvent event);
    }

    @Override
    public Class<GameLogoutEvent.Handler> associatedHandler() {
        return GameLogoutEvent.Handler.class;
    }

    @Override
    protected void dispatch(GameLogoutEvent.Handler handler) {
        handler.handle(this);
    }
}
