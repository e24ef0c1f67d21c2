/*
 * Immutable text decoration: line thickness, optional colour and line type.
 */
package com.bralevo.ngm.core.jmm.model.common;

/** The "text-decoration" of a text format. */
public class TextDecoration {

    public enum LineType {
        NONE, UNDERLINE, OVERLINE, LINE_THROUGH;

        /** Accepts the CSS names ("line-through") in any case. */
        public static LineType fromString(String value) {
            // Trims, upper-cases with the root locale and maps "-" to "_", so " line-through "
            // gives LINE_THROUGH; null throws NullPointerException, an unknown name
            // IllegalArgumentException.
            return valueOf(value.trim().toUpperCase(java.util.Locale.ROOT).replace('-', '_'));
        }
    }

    private final int thickness;
    /**
     * Boxed, so it may be null, unlike thickness.
     */
    private final Integer color;
    private final LineType type;

    public TextDecoration(int thickness, Integer color, LineType type) {
        this.thickness = thickness;
        this.color = color;
        this.type = type;
    }

    public int thickness() { return thickness; }

    public Integer color() { return color; }

    public LineType type() { return type; }
}
