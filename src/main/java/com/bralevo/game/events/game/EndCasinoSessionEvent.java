/*
 * Carries a message string to an EndCasinoSessionHandler; dispatch passes only the string, not the
 * event, and no getter exposes it.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class EndCasinoSessionEvent extends Event<EndCasinoSessionHandler> {

    private String displayMessage;

    public EndCasinoSessionEvent(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public Class<EndCasinoSessionHandler> associatedHandler() {
        return EndCasinoSessionHandler.class;
    }

    @Override
    protected void dispatch(EndCasinoSessionHandler handler) {
        // Passed as given, so a null message reaches the handler unchanged.
        handler.onEndCasinoSession(displayMessage);
    }
}
