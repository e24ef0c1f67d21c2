/*
 * Turns a recorded pointer path into one DragEvent carrying the start point and the net offset to
 * the last point, ignoring intermediate points; a lazily created shared instance is available.
 */
package com.bralevo.ngm.uicore.events.manager.gestures;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.interaction.DragEvent;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.project.Project;

import java.util.List;

public class DragGestureRecognizer extends AbstractGestureRecognizer {

    private static DragGestureRecognizer instance = null;


    public static DragGestureRecognizer getInstance () {
        if (instance != null) {
            return instance;
        }
        instance = new DragGestureRecognizer();
        return instance;
    }


    @Override
    public Event execute (Object target, List<IPoint2D> points) {
        if (points.size() < 2)
            return null;
        IPoint2D start = points.get(0);
        IPoint2D last = points.get(points.size() - 1);
        // Only net displacement counts: the path (10,10), (50,0), (30,40) gives a delta of
        // (20,30), and fewer than two points yields null.
        float deltaX = last.x() - start.x();
        float deltaY = last.y() - start.y();

        return new DragEvent(target, Project.now(), Pointer.CUSTOM, start.x(), start.y(), deltaX, deltaY);
    }


}
