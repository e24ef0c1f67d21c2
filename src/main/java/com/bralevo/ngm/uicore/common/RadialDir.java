package com.bralevo.ngm.uicore.common;

/**
 * A turning direction (of a rotated slice, a radial progress).
 */
public enum RadialDir {
    CLOCKWISE, COUNTERCLOCKWISE;

    public RadialDir swap() {
        return this == CLOCKWISE ? COUNTERCLOCKWISE : CLOCKWISE;
    }

    /** A quarter turn in this direction, in radians (clockwise is positive on screen). */
    public float radians() {
        return (float) (this == CLOCKWISE ? Math.PI / 2 : -Math.PI / 2);
    }
}
