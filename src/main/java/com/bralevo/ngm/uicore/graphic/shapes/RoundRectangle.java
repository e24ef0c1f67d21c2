package com.bralevo.ngm.uicore.graphic.shapes;

/**
 * A rectangle with corners rounded by the given radius.
 */
public class RoundRectangle extends pythagoras.f.RoundRectangle implements Shape {

    public RoundRectangle(float x, float y, float width, float height, float radius) {
        super(x, y, width, height, radius * 2, radius * 2);
    }

    /**
     * Corners rounded by the largest radius of the insets (top-left, top-right, bottom-right,
     * bottom-left as top, right, bottom, left).
     */
    public RoundRectangle(float x, float y, float width, float height, com.bralevo.ngm.uicore.common.Insets radii) {
        this(x, y, width, height, Math.max(Math.max(radii.top(), radii.right()), Math.max(radii.bottom(), radii.left())));
    }

    @Override
    public Rectangle bounds() {
        return new Rectangle(super.bounds());
    }
}
