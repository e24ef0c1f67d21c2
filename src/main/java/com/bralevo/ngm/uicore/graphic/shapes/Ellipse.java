package com.bralevo.ngm.uicore.graphic.shapes;

/**
 * An ellipse inscribed in the box (x, y, width, height).
 */
public class Ellipse extends pythagoras.f.Ellipse implements Shape {

    public Ellipse(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    public Rectangle bounds() {
        return new Rectangle(super.bounds());
    }
}
