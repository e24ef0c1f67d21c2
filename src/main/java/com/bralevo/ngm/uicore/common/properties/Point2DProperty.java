package com.bralevo.ngm.uicore.common.properties;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.utils.binding.properties.ObjectProperty;

/**
 * An observable point (a size, a position) that reads as a point itself. Each change stores a new
 * point, so listeners are told only when a coordinate really changes.
 */
public class Point2DProperty extends ObjectProperty<Point2D> implements IPoint2D {

    public Point2DProperty() {
        this(0, 0);
    }

    public Point2DProperty(float x, float y) {
        super(new Point2D(x, y));
    }

    @Override
    public float x() {
        return getValue().x();
    }

    @Override
    public float y() {
        return getValue().y();
    }

    @Override
    public IPoint2D set(float x, float y) {
        setValue(new Point2D(x, y));
        return this;
    }

    @Override
    public IPoint2D set(IPoint2D proto) {
        return set(proto.x(), proto.y());
    }

    @Override
    public IPoint2D setX(float x) {
        return set(x, y());
    }

    @Override
    public IPoint2D setY(float y) {
        return set(x(), y);
    }

    @Override
    @Deprecated
    public IPoint2D add(float x, float y) {
        return set(x() + x, y() + y);
    }

    @Override
    public boolean equals(float x, float y) {
        return getValue().equals(x, y);
    }
}
