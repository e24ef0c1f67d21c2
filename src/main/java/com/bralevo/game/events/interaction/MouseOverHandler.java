/*
 * Callback with no arguments, run when a MouseOverEvent is dispatched.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface MouseOverHandler extends Handler {
    void onMouseOver();
}
