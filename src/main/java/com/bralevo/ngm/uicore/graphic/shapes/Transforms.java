package com.bralevo.ngm.uicore.graphic.shapes;

import com.bralevo.ngm.uicore.common.Transform2D;

/**
 * Shape transforms.
 */
public final class Transforms {

    private Transforms() {
    }

    /** The shape as the transform maps it. */
    public static Shape createTransformedShape(Transform2D t, Shape shape) {
        return Path.of(pythagoras.f.Transforms.createTransformedShape(t, shape));
    }
}
