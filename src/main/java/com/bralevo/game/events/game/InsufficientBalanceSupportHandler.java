/*
 * Callback with one no-argument method, invoked by InsufficientBalanceSupportEvent during
 * dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface InsufficientBalanceSupportHandler extends Handler {
    void goToInsufficientBalanceSupport();
}
