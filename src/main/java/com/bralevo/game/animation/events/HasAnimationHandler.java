/*
 * Implemented by sources that accept AnimationHandler listeners and return a registration handle.
 */
package com.bralevo.game.animation.events;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface HasAnimationHandler {
    public HandlerRegistration addAnimationHandler(AnimationHandler handler);
}
