/*
 * Callback that receives the SwipeEvent, so it can read direction and delta.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface SwipeHandler extends Handler {
    void onSwipe(SwipeEvent event);
}
