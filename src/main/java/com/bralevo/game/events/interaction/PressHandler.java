/*
 * Callback with no arguments, run when a PressEvent is dispatched.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface PressHandler extends Handler {
    void onPress();
}
