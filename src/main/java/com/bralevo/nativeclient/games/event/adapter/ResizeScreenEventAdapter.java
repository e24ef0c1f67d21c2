package com.bralevo.nativeclient.games.event.adapter;

/**
 * The game screen's new size, taken from the running core's resize event.
 */
public class ResizeScreenEventAdapter {
    private final int width;
    private final int height;

    public ResizeScreenEventAdapter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
