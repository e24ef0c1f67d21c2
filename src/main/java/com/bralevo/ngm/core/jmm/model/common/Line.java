package com.bralevo.ngm.core.jmm.model.common;

/** A line of the JMM (win lines): colour, thickness and its vertices as [x, y] pairs. */
public class Line {

    private final Integer color;
    private final Integer thickness;
    private final Integer[][] vertices;
    private final Boolean gradient;

    public Line(Integer color, Integer thickness, Integer[][] vertices, Boolean gradient) {
        this.color = color;
        this.thickness = thickness;
        this.vertices = vertices;
        this.gradient = gradient;
    }

    public Integer getColor() { return color; }

    public Integer getThickness() { return thickness; }

    public Integer[][] getVertices() { return vertices; }

    /** The "gradient" flag as given; null when the JMM leaves it unset. */
    public Boolean hasGradient() { return gradient; }
}
