package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

/**
 * Used to invoke info messaging inside game.
 */
public interface InfoMessageHandler extends Handler {

    /**
     * Displays message
     */
    void showMessage(String text);
}
