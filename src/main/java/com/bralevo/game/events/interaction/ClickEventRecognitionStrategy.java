/*
 * Recognizes a click when a trace's first and last points differ by at most CLICK_RADIUS on each
 * axis, and returns null otherwise.
 */
package com.bralevo.game.events.interaction;

import java.util.List;

import pythagoras.f.IPoint;

public class ClickEventRecognitionStrategy implements IEventRecognitionStrategy {
    public static final int CLICK_RADIUS = 10;

    @Override
    public ClickEvent execute(final List<IPoint> points) {
        if (points.isEmpty() || points.size() < 1) {
            return null;
        }
        final IPoint start = points.get(0);
        final IPoint end = points.get(points.size() - 1);
        // Each axis is tested on its own and the bound is inclusive: a move of (10, 10) is a
        // click, but (11, 0) is not.
        if (Math.abs(end.x() - start.x()) <= CLICK_RADIUS && Math.abs(end.y() - start.y()) <= CLICK_RADIUS) {
            return new ClickEvent();
        }
        return null;
    }
}
