/*
 * Callback with no arguments, run when a MouseOutEvent is dispatched.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface MouseOutHandler extends Handler {
    void onMouseOut();
}
