/*
 * Callback with one no-argument method, invoked by ServerBalanceUpdateEvent during dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface ServerBalanceUpdateHandler extends Handler {
    void balanceTest();
}
