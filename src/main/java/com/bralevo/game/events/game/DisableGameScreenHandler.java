/*
 * Receives the disable event; the handler reads the flag itself through isDisabled.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface DisableGameScreenHandler extends Handler {

    void handle(DisableGameScreenEvent event);

}
