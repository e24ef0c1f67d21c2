/*
 * Callback with no arguments, run when a hold is reported.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface HoldHandler extends Handler {
    void onHold();
}
