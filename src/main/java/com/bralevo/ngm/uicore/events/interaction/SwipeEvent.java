/*
 * A recognized swipe. It extends the plain Event rather than InteractionEvent, so it has no
 * pointer, time or point, only its deltas, a direction and a distance.
 */
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.events.Event;

/**
 * A recognized swipe: its deltas, dominant direction and distance along it.
 */
public class SwipeEvent extends Event {

    private final float deltaX;
    private final float deltaY;
    private final Dir direction;
    /**
     * The distance is an int while the deltas are floats; nothing here derives one from the other.
     */
    private final int delta;

    public SwipeEvent(Object source, float deltaX, float deltaY, Dir direction, int delta) {
        super(source);
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.direction = direction;
        this.delta = delta;
    }

    public float getDeltaX() {
        return deltaX;
    }

    public float getDeltaY() {
        return deltaY;
    }

    public Dir getDirection() {
        return direction;
    }

    public int getDelta() {
        return delta;
    }
}
