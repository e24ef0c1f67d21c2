/*
 * Listener for animation start and end, called by AnimationStartEvent and AnimationEndEvent.
 */
package com.bralevo.game.animation.events;

import com.bralevo.game.events.Handler;

public interface AnimationHandler extends Handler {

    void onStart();

    void onEnd();

}
