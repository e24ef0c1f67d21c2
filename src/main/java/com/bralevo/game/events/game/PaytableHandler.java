/*
 * Callback with one no-argument method, invoked by PaytableEvent during dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface PaytableHandler extends Handler {

    void showPayTable();

}
