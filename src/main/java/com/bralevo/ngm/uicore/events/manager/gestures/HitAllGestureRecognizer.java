/*
 * Produces a ClickEvent only when every recorded point hits the target widget, placed at the last
 * point in widget-local coordinates; an empty list gives null.
 */
package com.bralevo.ngm.uicore.events.manager.gestures;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.List;

/**
 * returns event only if all touch points are matching current target,
 * uses last point as event location
 */
public class HitAllGestureRecognizer extends AbstractGestureRecognizer {

    static HitAllGestureRecognizer instance;

    public static HitAllGestureRecognizer getInstance () {
        if (instance == null) {
            instance = new HitAllGestureRecognizer();
        }
        return instance;
    }


    @Override
    public ClickEvent execute (Object target, List<IPoint2D> points) {
        if (points.isEmpty()) {
            return null;
        }
        // The cast is unconditional, so the target must be a Widget; there is no instanceof check
        // here, unlike in the click recognizer.
        Widget w = (Widget) target;
        // A single miss anywhere in the path cancels the event.
        for (int i = 0, size = points.size(); i < size; i++) {
            if (!w.hitTest(points.get(i))) {
                return null;    
            }
        }
        IPoint2D pos = points.get(points.size() - 1);
        return new ClickEvent(target, w.sceneToLocal(pos));
    }

}
