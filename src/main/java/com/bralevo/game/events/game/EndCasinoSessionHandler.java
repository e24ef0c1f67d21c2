/*
 * Receives only the message text of the session-ending event, not the event object.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface EndCasinoSessionHandler extends Handler {

    void onEndCasinoSession(String displayMessage);

}
