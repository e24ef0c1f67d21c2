package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.Event;

/**
 * A recognized click on a widget, at a point local to it.
 */
public class ClickEvent extends Event {

    private final IPoint2D point;

    public ClickEvent(Object source, IPoint2D point) {
        super(source);
        this.point = point;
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
}
