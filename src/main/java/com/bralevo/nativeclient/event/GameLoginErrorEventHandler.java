package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

/**
 * Must be registered under this exact class to receive GameLoginErrorEvent.
 */
public interface GameLoginErrorEventHandler extends Handler {
    /* Is called when game login failed */
    void onGameUnavailable();
}
