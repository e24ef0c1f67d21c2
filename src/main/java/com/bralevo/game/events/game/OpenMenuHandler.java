/*
 * Callback with one no-argument method, invoked by OpenMenuEvent during dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface OpenMenuHandler extends Handler {

    void onOpenMenu();

}
