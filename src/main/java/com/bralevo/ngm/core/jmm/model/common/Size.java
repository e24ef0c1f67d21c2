/*
 * Immutable integer width and height with value equality; x() and y() return them as primitives.
 */
package com.bralevo.ngm.core.jmm.model.common;

/** A width and height of the JMM layout, in design pixels. */
public class Size {

    public static final Size ZERO = new Size(0, 0);

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Boxes the int field, so the result is never null despite the Integer type.
     */
    public Integer getWidth() { return width; }

    public Integer getHeight() { return height; }

    public int x() { return width; }

    public int y() { return height; }

    /**
     * Size(2, 3) hashes to 31 * 33 + 3 = 1026, the same as Position(2, 3), though equals keeps the
     * two types apart.
     */
    @Override
    public int hashCode() { return 31 * (31 + width) + height; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Size)) return false;
        Size o = (Size) obj;
        return width == o.width && height == o.height;
    }

    @Override
    public String toString() { return "Size[" + width + "x" + height + "]"; }
}
