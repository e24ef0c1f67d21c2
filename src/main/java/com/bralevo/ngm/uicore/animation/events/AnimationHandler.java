package com.bralevo.ngm.uicore.animation.events;

import com.bralevo.utils.concurrent.Handler;

/**
 * Told when an animation starts (its first frame) and when it ends. Registered for
 * {@link AnimationEvent}s, a START calls {@link #onStart()} and a STOP {@link #onEnd()}.
 */
public class AnimationHandler implements Handler<AnimationEvent> {

    public void onStart() {
    }

    public void onEnd() {
    }

    @Override
    public void handle(AnimationEvent event) {
        if (event.getType() == AnimationEvent.Type.START) {
            onStart();
        } else {
            onEnd();
        }
    }
}
