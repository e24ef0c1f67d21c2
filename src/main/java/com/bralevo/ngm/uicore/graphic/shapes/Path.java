/*
 * Wraps one pythagoras path and forwards each shape query and path iteration to it. Outlines are
 * built by calling moveTo, lineTo, quadTo, cubicTo and close, and renderers read them back through
 * the Shape interface. Path.of copies another shape's outline into a new Path, which is how
 * transformed and fitted shapes come back as core shapes.
 */
package com.bralevo.ngm.uicore.graphic.shapes;

import pythagoras.f.PathIterator;
import pythagoras.f.Transform;
import pythagoras.f.XY;

/**
 * A path of lines and curves (built by the SVG path parser), kept as pythagoras' path.
 */
public class Path implements Shape {

    private final pythagoras.f.Path path = new pythagoras.f.Path();

    /** A path following the outline of the shape. */
    static Path of(pythagoras.f.IShape shape) {
        Path p = new Path();
        // Passing false keeps the copied outline from being joined to a preceding segment, so the
        // shape's segments come over unchanged into the empty path.
        p.path.append(shape, false);
        return p;
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // The cubic command maps to pythagoras' curveTo, which takes the two control points before
        // the end point.
        path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void close() {
        path.closePath();
    }

    @Override
    public Rectangle bounds() {
        // Each call wraps a new core rectangle around the computed bounds, so a caller may change
        // the result without touching the path.
        return new Rectangle(path.bounds());
    }

    @Override
    public pythagoras.f.Rectangle bounds(pythagoras.f.Rectangle target) {
        return path.bounds(target);
    }

    @Override
    public boolean isEmpty() {
        return path.isEmpty();
    }

    @Override
    public boolean contains(float x, float y) {
        return path.contains(x, y);
    }

    @Override
    public boolean contains(XY p) {
        return path.contains(p);
    }

    @Override
    public boolean contains(float x, float y, float w, float h) {
        return path.contains(x, y, w, h);
    }

    @Override
    public boolean contains(pythagoras.f.IRectangle r) {
        return path.contains(r);
    }

    @Override
    public boolean intersects(float x, float y, float w, float h) {
        return path.intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(pythagoras.f.IRectangle r) {
        return path.intersects(r);
    }

    @Override
    public PathIterator pathIterator(Transform t) {
        return path.pathIterator(t);
    }

    @Override
    public PathIterator pathIterator(Transform t, float flatness) {
        return path.pathIterator(t, flatness);
    }
}
