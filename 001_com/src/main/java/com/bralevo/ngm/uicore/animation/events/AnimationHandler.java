package com.bralevo.ngm.uicore.animation.events;

/**
 * Told when an animation starts (its first frame) and when it ends.
 */
public class AnimationHandler {

    public void onStart() {
    }

    public void onEnd() {
    }
}
