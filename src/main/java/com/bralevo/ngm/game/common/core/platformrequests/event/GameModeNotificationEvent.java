/*
 * Carries one game mode to GameModeNotificationEvent.Handler implementations; dispatch passes the
 * mode itself, not the event.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.utils.game.UserContext;

/** The platform tells the game which mode its player is in now. */
public class GameModeNotificationEvent extends Event<GameModeNotificationEvent.Handler> {

    /** Hears GameModeNotificationEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UserContext.GameMode newMode);
    }

    /**
     * Fixed at construction; GameModeNotification sets it from the mode name the platform sends.
     */
    private final UserContext.GameMode mode;

    public GameModeNotificationEvent(UserContext.GameMode mode) {
        this.mode = mode;
    }

    /**
     * getMode gives the same value to code holding the event, since handlers never see the event
     * object.
     */
    public UserContext.GameMode getMode() {
        return mode;
    }

    @Override
    public Class<GameModeNotificationEvent.Handler> associatedHandler() {
        return GameModeNotificationEvent.Handler.class;
    }

    @Override
    protected void dispatch(GameModeNotificationEvent.Handler handler) {
        handler.handle(mode);
    }
}
