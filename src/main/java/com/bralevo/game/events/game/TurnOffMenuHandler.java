/*
 * Receives both flags of TurnOffMenuEvent, disabled first and visible second.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface TurnOffMenuHandler extends Handler {

    void turnOffMenu(boolean disabled, boolean visible);

}
