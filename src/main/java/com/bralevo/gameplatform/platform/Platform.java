package com.bralevo.gameplatform.platform;

import com.bralevo.gameplatform.overlay.RightMenuInterface;

/**
 * The screen around a native game, as the game's fragment asks it: the lobby's clock and the
 * in-game right menu.
 */
public interface Platform {

    /** Shows the server time over the game when the lobby's settings have it. */
    void checkServerTimeOption();

    RightMenuInterface getRightMenuController();
}
