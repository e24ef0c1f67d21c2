/*
 * Recognizes a click from a recorded pointer path: the first and last points must lie within
 * clickRadius of each other on each axis, and a Widget target must also be hit by the last point.
 * The shared instance scales the base radius by the display's pixel ratio.
 */
package com.bralevo.ngm.uicore.events.manager.gestures;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.List;

import pythagoras.f.MathUtil;

public class ClickGestureRecognizer extends AbstractGestureRecognizer {

    public static final int CLICK_EVENT_APROX_AREA = 5; // real size in pixels;

    private static ClickGestureRecognizer instance = null;


    public static ClickGestureRecognizer getInstance () {
        if (instance == null) {
            // The radius is scaled by pixel ratio and floored, so a ratio of 2.0 gives 10 and a
            // ratio of 1.5 gives floor(7.5) = 7.
            instance = new ClickGestureRecognizer(MathUtil.ifloor(CLICK_EVENT_APROX_AREA * Device.getDisplay().getPixelRatio()));
        }
        return instance;
    }

    private int clickRadius = CLICK_EVENT_APROX_AREA;


    public ClickGestureRecognizer (int clickRadius) {
        setClickRadius(clickRadius);
    }

    public int getClickRadius () {
        return clickRadius;
    }

    public void setClickRadius (int clickRadius) {
        this.clickRadius = clickRadius;
    }

    @Override
    public ClickEvent execute (Object target, List<IPoint2D> points) {
        ClickEvent ev = null;
        if (points.size() >= 2) {
            IPoint2D start = points.get(0);
            IPoint2D end = points.get(points.size() - 1);
            // This is a box test, not a circle: with radius 5, a move of (4, -5) still counts as a
            // click, while (6, 0) does not.
            if (Math.abs(end.x() - start.x()) <= clickRadius && Math.abs(end.y() - start.y()) <= clickRadius) {
                IPoint2D pos = end;
                if (target instanceof Widget) {
                    Widget w = (Widget) target;
                    if (!w.hitTest(pos))
                        return null;
                    // A widget gets the position in its local coordinates; a non-widget target
                    // gets the scene point unchanged.
                    pos = w.sceneToLocal(pos);
                }
                ev = new ClickEvent(target, pos);
            }
        }
        return ev;
    }

}
