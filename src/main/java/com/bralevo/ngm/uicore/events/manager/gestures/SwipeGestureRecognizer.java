/*
 * Classifies the net movement from the first to the last point as a swipe in one of four
 * directions once either axis exceeds deltaThresold. The dominant axis picks the direction, and
 * its absolute delta, truncated to int, becomes the swipe distance.
 */
package com.bralevo.ngm.uicore.events.manager.gestures;

import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.interaction.SwipeEvent;

import java.util.List;

public class SwipeGestureRecognizer extends AbstractGestureRecognizer {

    private static SwipeGestureRecognizer instance = null;

    public static SwipeGestureRecognizer getInstance () {
        if (instance == null) {
            instance = new SwipeGestureRecognizer(10);
        }
        return instance;
    }

    private int deltaThresold = 10;


    public SwipeGestureRecognizer (int deltaThresold) {
        this.deltaThresold = deltaThresold;
    }

    public int getDeltaThresold () {
        return deltaThresold;
    }

    public void setDeltaThresold (int deltaThresold) {
        this.deltaThresold = deltaThresold;
    }


    @Override
    public SwipeEvent execute (Object target, List<IPoint2D> points) {
        SwipeEvent ev = null;
        if (points.size() >= 2) {
            IPoint2D start = points.get(0);
            IPoint2D end = points.get(points.size() - 1);
            if (end.equals(start)) // no additional tests needed if this is the case
                return ev;

            float deltaX = end.x() - start.x();
            float deltaY = end.y() - start.y();
            // The test is strictly greater than the threshold: with a threshold of 10, a delta of
            // exactly 10 on both axes is not a swipe.
            if (Math.abs(deltaX) > deltaThresold || Math.abs(deltaY) > deltaThresold) {
                // Ties go to the vertical branch, and positive y counts as DOWN: deltas (-15, 15)
                // give DOWN with distance 15, while (20, -5) gives RIGHT with distance 20.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    Dir dir = deltaX > 0 ? Dir.RIGHT() : Dir.LEFT();
                    ev = new SwipeEvent(target, deltaX, deltaY, dir, (int) Math.abs(deltaX));
                } else {
                    Dir dir = deltaY > 0 ? Dir.DOWN() : Dir.UP();
                    ev = new SwipeEvent(target, deltaX, deltaY, dir, (int) Math.abs(deltaY));
                }
            }
        }
        return ev;
    }

}
