package com.bralevo.ngm.uicore.graphic.shapes;

/**
 * The area enclosed by a shape, which other areas can be added to.
 */
public class Area extends pythagoras.f.Area implements Shape {

    public Area(pythagoras.f.IShape shape) {
        super(shape);
    }

    @Override
    public Rectangle bounds() {
        return new Rectangle(super.bounds());
    }
}
