/*
 * Base of the pointer-driven events: it adds the pointer kind, a timestamp and a scene point to
 * the plain event. The coordinates passed in are wrapped in a Point2D owned by the event, and x()
 * and y() read from it.
 */
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.Event;

/**
 * A pointer interaction at a scene point and time.
 */
public class InteractionEvent extends Event {

    private final double time;
    private final Pointer pointer;
    private final Point2D point;

    public InteractionEvent(Object source, double time, Pointer pointer, float x, float y) {
        super(source);
        this.time = time;
        this.pointer = pointer;
        this.point = new Point2D(x, y);
    }

    public IPoint2D point() {
        return point;
    }

    public float x() {
        return point.x();
    }

    public float y() {
        return point.y();
    }

    public double time() {
        return time;
    }

    public Pointer pointer() {
        return pointer;
    }

    /**
     * This replaces Event's toString, so the source is not printed here.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " [pointer=" + pointer + ", time=" + time + ", x=" + x() + ", y=" + y() + ']';
    }
}
