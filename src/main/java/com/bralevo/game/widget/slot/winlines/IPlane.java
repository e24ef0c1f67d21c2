package com.bralevo.game.widget.slot.winlines;

import com.bralevo.game.widget.IWidget;

/**
 * Represents the render plane
 */
public interface IPlane extends IWidget {
    /**
     * Delete all lines from the plane
     */
    void clear();

    /**
     * Draws the single line on the plane
     * @param line line to draw
     */
    void draw(MultiLine line);

    /**
     * Draws all the lines from iterator
     * @param lines iterator with the lines
     */
    void drawAll(Iterable<? extends MultiLine> lines);
}
