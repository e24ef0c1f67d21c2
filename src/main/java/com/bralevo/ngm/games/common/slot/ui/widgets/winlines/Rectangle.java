package com.bralevo.ngm.games.common.slot.ui.widgets.winlines;

/**
 * A rectangle of the reels' slots (x: reel, y: row; width and height in slots) that a win frame
 * outlines.
 */
public class Rectangle {

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rectangle(int x, int y) {
        this(x, y, 1, 1);
    }

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
