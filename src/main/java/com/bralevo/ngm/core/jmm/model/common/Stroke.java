/*
 * Immutable pair of an int colour and a float thickness, set once in the constructor and only read
 * afterwards.
 */
package com.bralevo.ngm.core.jmm.model.common;

/** The stroke of a text format. */
public class Stroke {

    private final int color;
    private final float thickness;

    public Stroke(int color, float thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    public int getColor() { return color; }

    public float getThickness() { return thickness; }
}
