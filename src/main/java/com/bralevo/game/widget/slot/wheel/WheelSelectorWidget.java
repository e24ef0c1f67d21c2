/*
 * Rotary selector: a slice image is drawn rotated about the widget origin and snaps to one of a
 * fixed list of angles, whose position in the list is the selected index. onInteractionStart
 * records the starting wheel and finger angles and, when the touch falls inside the radius, the
 * index the drag began at. onInteractionMove turns the change in finger angle into a new wheel
 * angle, clamps it and updates the index. onInteractionEnd snaps back to that index's angle and
 * fires the end event, plus a switch event when the index changed. Optional values map each index
 * to an integer returned by getValue.
 */
package com.bralevo.game.widget.slot.wheel;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.widgets.ISwitchEventHandler;
import com.bralevo.game.events.widgets.SwitchEvent;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.slot.wheel.events.WheelRotationEndEvent;
import com.bralevo.game.widget.slot.wheel.events.WheelRotationEndHandler;
import com.bralevo.game.widget.slot.wheel.events.WheelRotationStartEvent;
import com.bralevo.game.widget.slot.wheel.events.WheelRotationStartHandler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pythagoras.f.IPoint;

/**
 * Rotational wheel as custom multi selector
 * 
 */
public class WheelSelectorWidget extends InteractiveWidget implements IWheelSelector {
    // ===========================================================
    // Constants
    // ===========================================================
    // max angle between 2 angle nodes
    public static final float STEP = (float) Math.toRadians(15);

    // ===========================================================
    // Fields
    // ===========================================================
    private final Integer radius;
    /**
     * current index
     */
    private int index;
    /**
     * current angle
     */
    private float angle = 0;
    /**
     * index from which we have rotation
     */
    private Integer from;
    /**
     * angle of selected zone
     */
    private float startWheelAngle;
    /**
     * angle of gesture start
     */
    private float startFingerAngle;
    /**
     * Angles array
     */
    private final List<Float> angles = new ArrayList<Float>();
    /**
     * Values array. Optional. Values and angles has dependency.
     */
    private final List<Integer> values = new ArrayList<Integer>();
    /**
     * Wheel slice data
     */
    private Slice slice = null;

    // ===========================================================
    // Constructors
    // ===========================================================
    /**
     * Creates a wheel selector with the given angles (in degrees) and optional values, selecting the middle angle.
     */
    public WheelSelectorWidget(Slice slice, Integer radius, Integer[] angles, Integer[] values) {
        this.slice = slice;
        this.radius = radius;
        // Angles arrive in degrees and are stored as radians, the unit that both rotate and the
        // drag math use.
        for (int integer : angles) {
            float radians = (float) Math.toRadians(integer);
            this.angles.add(radians);
        }
        if (values != null) {
            this.values.addAll(Arrays.asList(values));
        }
        // Starts on the middle angle, e.g. 5 angles give index 2 and 4 angles also give index 2;
        // an empty angles array makes this setIndex(0) throw.
        this.setIndex(angles.length / 2);
    }

    public WheelSelectorWidget(Slice slice, Integer radius, Integer[] angles) {
        this(slice, radius, angles, null);
    }

    @Override
    public HandlerRegistration addSwitchHandler(ISwitchEventHandler<Integer> handler) {
        return addHandler(ISwitchEventHandler.class, handler);
    }

    @Override
    public HandlerRegistration addWheelRotationStartHandler(WheelRotationStartHandler handler) {
        return addHandler(WheelRotationStartHandler.class, handler);
    }

    @Override
    public HandlerRegistration addWheelRotationEndHandler(WheelRotationEndHandler handler) {
        return addHandler(WheelRotationEndHandler.class, handler);
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================
    @Override
    public void setIndex(int index) {
        // The valid range is 0 to angles.size() - 1; values is not checked here, so getValue can
        // still fail for an index that is in range here.
        if (index < 0 || index >= angles.size())
            throw new IllegalArgumentException("Index is out of bounds, try to set: " + index + ", angles count: "
                    + angles.size());

        this.index = index;
        // Moving to the index's exact angle also requests a repaint through setAngle.
        setAngle(angles.get(index));
    }

    protected void setAngle(float newAngle) {
        angle = newAngle;
        requestRepaint();
    }

    @Override
    public int getValue() {
        // Without values, the index itself is the value; with values, a values list shorter than
        // angles throws for indices past its end.
        if (values.isEmpty()) {
            return index;
        } else {
            if (index < 0 || index >= values.size()) {
                throw new ArrayIndexOutOfBoundsException("There is not value for angle index " + index);
            } else {
                return values.get(index);
            }
        }
    }

    @Override
    public boolean hitTest(InteractionEvent event) {
        boolean hitTest = false;
        // The circular radius check applies only after the inherited hit test passes.
        if (super.hitTest(event)) {
            IPoint point = fromSceneToLocal(event.point());
            float dX = Math.abs(point.x() - originX());
            float dY = Math.abs(point.y() - originY());
            // The distance is truncated to an int, so 100.9 counts as 100 and is inside a radius
            // of 100.
            int distance = (int) Math.sqrt(dX * dX + dY * dY);
            if (distance <= radius)
                hitTest = true;
        }
        return hitTest;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // InteractionListener :
    @Override
    public void onInteractionMove(InteractionEvent event) {
        // from is non-null only while a drag that started inside the wheel is in progress.
        if (from != null) {
            IPoint point = fromSceneToLocal(event.point());
            if ((originY() - point.y()) < 0) {
                // bottom values are -Inf for the current algorithm
                return;
            }

            // Same finger-angle formula as onInteractionStart, so the two values can be subtracted
            // directly.
            float currentFingerAngle = (float) Math.atan((originX() - point.x()) / (originY() - point.y()));

            // The wheel turns by the finger's angular change: a start wheel angle of 0 and a
            // finger going from 0.2 to 0.1 give 0.1.
            float currentAngle = startWheelAngle + (startFingerAngle - currentFingerAngle);

            // The wheel may overshoot the first and last angles by at most one STEP; e.g. angles
            // -30°, 0°, 30° allow -45° to 45°. While clamped, the index keeps its previous value.
            if (currentAngle < angles.get(0) - STEP) {
                currentAngle = angles.get(0) - STEP;
            } else if (currentAngle > angles.get(angles.size() - 1) + STEP) {
                currentAngle = angles.get(angles.size() - 1) + STEP;
            } else {
                // The last angle within STEP wins, so with angles 0° and 15° a wheel at 10°
                // selects index 1; in a gap wider than two STEPs no angle matches and the index is
                // unchanged.
                for (int i = 0; i < angles.size(); i++) {
                    if (Math.abs(currentAngle - angles.get(i)) <= STEP) {
                        index = i;
                    }
                }
            }
            setAngle(currentAngle);
            // Firing event WheelRotationStart
            fireEvent(new WheelRotationStartEvent());
        }
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        if (from != null) {
            // Snap from the free drag angle back to the exact angle of the chosen index.
            setAngle(angles.get(index));
            fireEvent(new WheelRotationEndEvent());
            requestRepaint();
            // A switch event is fired only when the drag ended on an index other than the one it
            // started from.
            if (!from.equals(index)) {
                fireEvent(new SwitchEvent<Integer>(from, index));
            }
            // Clearing from ends the drag, so later move and end calls are ignored until a new
            // start hits the wheel.
            from = null;
        }
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        // A start outside the radius leaves from null, yet the angles below are still recorded.
        if (hitTest(event)) {
            from = index;
        }

        IPoint point = fromSceneToLocal(event.point());
        // Baseline for onInteractionMove: the wheel angle at the moment of the press.
        startWheelAngle = angle;
        // a number between -pi/2 and pi/2
        startFingerAngle = (float) Math.atan((originX() - point.x()) / (originY() - point.y()));
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        float ox = originX();
        float oy = originY();
        // Translate to the origin, rotate, then translate back, so the slice turns around the
        // origin rather than the top-left corner.
        g2d.translate(ox, oy);
        g2d.rotate(angle);
        g2d.translate(-ox, -oy);
        g2d.drawSlice(slice, width(), height());
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public List<Integer> getValues() {
        // Returns the internal list itself, so callers see and can change the widget's values.
        return values;
    }

    public Slice getSlice() {
        return slice;
    }

    public void setSlice(Slice slice) {
        this.slice = slice;
        requestRepaint();
    }
}
