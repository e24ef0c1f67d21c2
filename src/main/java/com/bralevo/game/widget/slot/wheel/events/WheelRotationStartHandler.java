/*
 * Callback that WheelRotationStartEvent calls with no arguments when it is dispatched.
 */
package com.bralevo.game.widget.slot.wheel.events;

import com.bralevo.game.events.Handler;

@SuppressWarnings("javadoc")
public interface WheelRotationStartHandler extends Handler {
    public void onWheelRotationStart();
}
