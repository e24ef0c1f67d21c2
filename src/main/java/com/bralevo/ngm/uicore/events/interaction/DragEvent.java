/*
 * Carries a pointer drag as an interaction event: the start point, pointer and time are held by
 * the base class, and the movement deltas are stored beside them as given.
 */
package com.bralevo.ngm.uicore.events.interaction;

/**
 * A drag from (x, y) by (deltaX, deltaY).
 */
public class DragEvent extends InteractionEvent {

    private final float deltaX;
    private final float deltaY;

    public DragEvent(Object source, double time, Pointer pointer, float x, float y, float deltaX, float deltaY) {
        super(source, time, pointer, x, y);
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    public float getDeltaX() {
        return deltaX;
    }

    public float getDeltaY() {
        return deltaY;
    }
}
