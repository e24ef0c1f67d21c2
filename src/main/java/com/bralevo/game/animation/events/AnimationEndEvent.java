/*
 * Event that, when dispatched to an AnimationHandler, calls its onEnd; associatedHandler ties it
 * to that handler type.
 */
package com.bralevo.game.animation.events;

import com.bralevo.game.events.Event;

public class AnimationEndEvent extends Event<AnimationHandler> {

    @Override
    public Class<AnimationHandler> associatedHandler() {
        return AnimationHandler.class;
    }

    @Override
    protected void dispatch(AnimationHandler handler) {
        handler.onEnd();
    }

}
