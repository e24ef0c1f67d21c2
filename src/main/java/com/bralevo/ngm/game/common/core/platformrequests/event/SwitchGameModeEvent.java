/*
 * Holds the requested UserContext.GameMode, fixed at construction, and hands only that mode to the
 * nested Handler's switchGameMode.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.utils.game.UserContext;

/** Asks the game core to switch to another game mode (real, for fun...). */
public class SwitchGameModeEvent extends Event<SwitchGameModeEvent.Handler> {

    /** Hears SwitchGameModeEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void switchGameMode(UserContext.GameMode mode);
    }

    private final UserContext.GameMode mode;

    public SwitchGameModeEvent(UserContext.GameMode mode) {
        this.mode = mode;
    }

    public UserContext.GameMode getMode() {
        return mode;
    }

    @Override
    public Class<SwitchGameModeEvent.Handler> associatedHandler() {
        return SwitchGameModeEvent.Handler.class;
    }

    @Override
    protected void dispatch(SwitchGameModeEvent.Handler handler) {
        // The handler receives the mode itself, not the event, so getMode is for other callers; a
        // null mode given to the constructor is passed through unchanged.
        handler.switchGameMode(mode);
    }
}
