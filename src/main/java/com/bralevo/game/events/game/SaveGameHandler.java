/*
 * Callback with one no-argument method, invoked by SaveGameEvent during dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface SaveGameHandler extends Handler {
    void handle();
}
