package com.bralevo.ngm.uicore.events.interaction;

/**
 * A mouse wheel or scroll gesture; the velocity is signed along the scroll axis.
 */
public class ScrollEvent extends InteractionEvent {

    private final float velocity;

    public ScrollEvent(Object source, double time, Pointer pointer, float x, float y, float velocity) {
        super(source, time, pointer, x, y);
        this.velocity = velocity;
    }

    public float getVelocity() {
        return velocity;
    }
}
