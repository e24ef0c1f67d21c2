/*
 * Turns a pointer trace into a SwipeEvent by comparing only its first and last points. If either
 * axis offset exceeds DELTA_THRESOLD, the larger offset picks the direction; otherwise the result
 * is null.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.ui.Direction;

import java.util.List;

import pythagoras.f.IPoint;

public class SwipeEventRecognitionStrategy implements IEventRecognitionStrategy {
    public static final int DELTA_THRESOLD = 10;

    @Override
    public SwipeEvent execute(final List<IPoint> points) {
        SwipeEvent event = null;
        if (points.size() >= 2) {
            final IPoint first = points.get(0);
            final IPoint last = points.get(points.size() - 1);
            if (!last.equals(first)) {
                final float deltaX = last.x() - first.x();
                final float deltaY = last.y() - first.y();
                // The test is strictly greater, so a move of exactly 10 on both axes is no swipe,
                // while the click strategy's inclusive radius accepts it.
                if (Math.abs(deltaX) > DELTA_THRESOLD || Math.abs(deltaY) > DELTA_THRESOLD) {
                    // Ties go to the vertical branch: a move of (15, -15) yields UP with delta 15.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        Direction type;
                        if (deltaX > 0) {
                            type = Direction.RIGHT;
                        } else {
                            type = Direction.LEFT;
                        }
                        event = new SwipeEvent(type, (int) Math.abs(deltaX));
                    } else {
                        final Direction direction = deltaY > 0 ? Direction.DOWN : Direction.UP;
                        event = new SwipeEvent(direction, (int) Math.abs(deltaY));
                    }
                }
            }
        }
        return event;
    }
}
