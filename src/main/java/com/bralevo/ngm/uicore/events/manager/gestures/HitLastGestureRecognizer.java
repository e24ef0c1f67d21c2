/*
 * Produces a ClickEvent when the last recorded point hits the target widget, converted to
 * widget-local coordinates; earlier points are ignored, and an empty list or a miss gives null.
 */
package com.bralevo.ngm.uicore.events.manager.gestures;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.List;

public class HitLastGestureRecognizer extends AbstractGestureRecognizer {

    static HitLastGestureRecognizer instance;

    public static HitLastGestureRecognizer getInstance () {
        if (instance == null) {
            instance = new HitLastGestureRecognizer();
        }
        return instance;
    }


    @Override
    public ClickEvent execute (Object target, List<IPoint2D> points) {
        ClickEvent ev = null;
        if (!points.isEmpty()) {
            IPoint2D pos = points.get(points.size() - 1);
            // The cast is unconditional, so the target must be a Widget.
            Widget w = (Widget) target;
            if (w.hitTest(pos)) {
                ev = new ClickEvent(target, w.sceneToLocal(pos));
            }
        }
        return ev;
    }

}
