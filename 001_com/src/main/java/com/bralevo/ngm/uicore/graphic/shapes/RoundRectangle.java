package com.bralevo.ngm.uicore.graphic.shapes;

/**
 * A rectangle with corners rounded by the given radius.
 */
public class RoundRectangle extends pythagoras.f.RoundRectangle implements Shape {

    public RoundRectangle(float x, float y, float width, float height, float radius) {
        super(x, y, width, height, radius * 2, radius * 2);
    }

    @Override
    public Rectangle bounds() {
        return new Rectangle(super.bounds());
    }
}
