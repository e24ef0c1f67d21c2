package com.bralevo.ngm.uicore.graphic.shapes;

import com.bralevo.ngm.uicore.common.IPoint2D;

/**
 * A geometric shape (pythagoras' shape) whose bounds are a core 2 rectangle and that tests core 2
 * points.
 */
public interface IShape extends pythagoras.f.IShape {

    @Override
    Rectangle bounds();

    default boolean contains(IPoint2D p) {
        return contains(p.x(), p.y());
    }
}
