/*
 * Core rectangle that is both a read-only IRectangle and a drawable Shape, built empty, from
 * coordinates, or by copying another rectangle.
 */
package com.bralevo.ngm.uicore.graphic.shapes;

/**
 * A rectangle shape.
 */
public class Rectangle extends pythagoras.f.Rectangle implements IRectangle, Shape {

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public Rectangle(pythagoras.f.IRectangle r) {
        super(r);
    }

    @Override
    public Rectangle bounds() {
        // A copy, so changing the returned bounds leaves this rectangle as it is.
        return new Rectangle(this);
    }
}
