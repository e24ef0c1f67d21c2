/*
 * Callback with no arguments, run when a ReleaseEvent is dispatched.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface ReleaseHandler extends Handler {
    void onRelease();
}
