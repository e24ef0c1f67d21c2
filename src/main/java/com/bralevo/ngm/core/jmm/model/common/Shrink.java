package com.bralevo.ngm.core.jmm.model.common;

/** The "shrink" of a JMM text: whether a too long text is shrunk, down to width percent. */
public class Shrink {

    public static final Shrink AS_TRUE = new Shrink(true, 100);
    public static final Shrink AS_FALSE = new Shrink(false, 100);

    private final boolean available;
    private final int width;

    public Shrink(boolean available, int width) {
        this.available = available;
        this.width = width;
    }

    public boolean isAvailable() { return available; }

    public int getWidth() { return width; }
}
