/*
 * Carries one immutable login flag, read with isLoggedIn, and hands the whole event to a
 * CasinoLoggedInHandler in dispatch.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform tells whether it has logged in to the casino (again). */
public class CasinoLoggedInEvent extends Event<CasinoLoggedInHandler> {

    private final boolean loggedIn;

    public CasinoLoggedInEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public Class<CasinoLoggedInHandler> associatedHandler() {
        return CasinoLoggedInHandler.class;
    }

    @Override
    protected void dispatch(CasinoLoggedInHandler handler) {
        // Handlers get the event itself, not the flag, and read it with isLoggedIn.
        handler.handle(this);
    }
}
