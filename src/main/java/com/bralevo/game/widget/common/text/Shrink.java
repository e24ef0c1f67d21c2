/*
 * Mutable settings for text shrinking: an on/off flag, a target width and a delta. No value is
 * checked on construction or in the setters.
 */
package com.bralevo.game.widget.common.text;

public class Shrink {

    /**
     * This instance is shared and mutable. Text starts with this reference, and copy passes its
     * own reference on, so a setter called on it affects every holder that was not given its own
     * Shrink.
     */
    public static final Shrink DEFAULT =  new Shrink(false, 100, 0);
    private boolean available;
    private int width = 100;
    private int delta;

    public Shrink(boolean available, int width, int delta) {
        this.available = available;
        this.width = width;
        this.delta = delta;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getWidth() {
        return width;
    }

    public int getDelta() {
        return delta;
    }

    @Override
    public String toString() {
        return "Shrink [available=" + available + ", width=" + width +
                    ", delta=" + delta + "]";
    }
}
