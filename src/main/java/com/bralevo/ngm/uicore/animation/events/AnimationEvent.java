package com.bralevo.ngm.uicore.animation.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Fired by an animated widget when its animation starts or stops. One shared instance per type.
 */
public class AnimationEvent extends Event {

    public enum Type {
        START, STOP;

        private AnimationEvent instance;

        public AnimationEvent getInstance() {
            if (instance == null) {
                instance = new AnimationEvent(this);
            }
            return instance;
        }
    }

    private final Type type;

    public AnimationEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
