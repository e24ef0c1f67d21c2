package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.common.Bias;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.VPos;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Region;

import java.util.Arrays;
import java.util.List;

/**
 * Lays out the managed children of a {@link ParentWidget} and computes its min, preferred and max
 * sizes. The base layout leaves children where they are and sizes the parent to hold them all.
 * Per-child settings (margins, grow priorities...) are constraints kept on the child.
 */
public abstract class Layout {

    /**
     * A per-child setting of a layout; each layout names its own in an enum, whose lower-case
     * names are the config keys ("vbox.margin").
     */
    public interface Constraints {
        Object valueOf(JMNode cfg);
    }

    private boolean snapToPixel = true;

    /* Configuration */

    public void setup(JMObject<JMNode> cfg, ParentWidget owner) {
    }

    public JMObject<JMNode> getConfig() {
        return new JMBasicObject<JMNode>();
    }

    /** The constraints this layout reads from its children. */
    protected Constraints[] constraints() {
        return new Constraints[0];
    }

    /** Sets the constraint named {@code name} (case-insensitive) on the widget from its config. */
    public void setupConstraint(String name, Widget w, JMNode cfg) {
        for (Constraints c : constraints()) {
            if (c.toString().equalsIgnoreCase(name)) {
                setConstraint(w, c, c.valueOf(cfg));
                return;
            }
        }
        throw new IllegalArgumentException("Unknown constraint '" + name + "'");
    }

    public static Object getConstraint(Widget child, Constraints key) {
        return child.getConstraints().get(key);
    }

    public static Object getConstraint(Widget child, Constraints key, Object defValue) {
        Object o = child.getConstraints().get(key);
        return o == null ? defValue : o;
    }

    /** A null value removes the constraint. The parent is laid out again. */
    public static void setConstraint(Widget child, Constraints key, Object value) {
        if (value == null) {
            child.getConstraints().remove(key);
        } else {
            child.getConstraints().put(key, value);
        }
        ParentWidget parent = child.getParent();
        if (parent != null) {
            parent.requestLayout();
        }
    }

    /* Layout */

    /** The base layout leaves the children at their places with their preferred sizes. */
    public void layoutChildren(ParentWidget me) {
        for (Widget child : getManagedChildren(me)) {
            child.resize(snapSize(child.prefWidth(-1)), snapSize(child.prefHeight(-1)));
        }
    }

    /** Whether {@link #getContentBias(ParentWidget)} replaces the parent's own bias. */
    public boolean overrideBias() {
        return false;
    }

    public Bias getContentBias(ParentWidget me) {
        return getFirstNotNullBias(me);
    }

    public float computeMinWidth(ParentWidget me, float height) {
        return computePrefWidth(me, height);
    }

    public float computeMinHeight(ParentWidget me, float width) {
        return computePrefHeight(me, width);
    }

    /** The right edge of the farthest managed child, plus the insets. */
    public float computePrefWidth(ParentWidget me, float height) {
        float w = 0;
        for (Widget child : getManagedChildren(me)) {
            w = Math.max(w, child.getLayoutX() + child.prefWidth(-1));
        }
        return snapSpace(getInsets(me).width()) + w;
    }

    /** The bottom edge of the lowest managed child, plus the insets. */
    public float computePrefHeight(ParentWidget me, float width) {
        float h = 0;
        for (Widget child : getManagedChildren(me)) {
            h = Math.max(h, child.getLayoutY() + child.prefHeight(-1));
        }
        return snapSpace(getInsets(me).height()) + h;
    }

    public float computeMaxWidth(ParentWidget me, float height) {
        return Float.MAX_VALUE;
    }

    public float computeMaxHeight(ParentWidget me, float width) {
        return Float.MAX_VALUE;
    }

    /* Helpers for the layouts */

    protected static List<Widget> getManagedChildren(ParentWidget me) {
        return me.getManagedChildren();
    }

    protected static Insets getInsets(ParentWidget me) {
        return me instanceof Region ? ((Region) me).getInsets() : Insets.EMPTY;
    }

    protected static Bias getFirstNotNullBias(ParentWidget me) {
        for (Widget child : getManagedChildren(me)) {
            Bias b = child.getContentBias();
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    protected static float[] createFloatArray(int size, float value) {
        float[] a = new float[size];
        Arrays.fill(a, value);
        return a;
    }

    public boolean isSnapToPixel() {
        return snapToPixel;
    }

    public void setSnapToPixel(boolean snapToPixel) {
        this.snapToPixel = snapToPixel;
    }

    /** A space (inset, gap) rounded to whole pixels when snapping. */
    protected float snapSpace(float value) {
        return snapToPixel ? Math.round(value) : value;
    }

    /** A size rounded up to whole pixels when snapping. */
    protected float snapSize(float value) {
        return snapToPixel ? (float) Math.ceil(value) : value;
    }

    /** A position rounded to whole pixels when snapping. */
    protected float snapPosition(float value) {
        return snapToPixel ? Math.round(value) : value;
    }

    private static float top(Insets m) {
        return m != null ? m.top() : 0;
    }

    private static float bottom(Insets m) {
        return m != null ? m.bottom() : 0;
    }

    private static float left(Insets m) {
        return m != null ? m.left() : 0;
    }

    private static float right(Insets m) {
        return m != null ? m.right() : 0;
    }

    protected float computeChildMinAreaWidth(Widget child, Insets margin, float height) {
        float h = height != -1 ? height - top(margin) - bottom(margin) : -1;
        return left(margin) + snapSize(child.minWidth(h)) + right(margin);
    }

    protected float computeChildMinAreaHeight(Widget child, Insets margin, float width) {
        float w = width != -1 ? width - left(margin) - right(margin) : -1;
        return top(margin) + snapSize(child.minHeight(w)) + bottom(margin);
    }

    protected float computeChildPrefAreaWidth(Widget child, Insets margin, float height) {
        float h = height != -1 ? height - top(margin) - bottom(margin) : -1;
        return left(margin) + snapSize(child.prefWidth(h)) + right(margin);
    }

    protected float computeChildPrefAreaHeight(Widget child, Insets margin, float width) {
        float w = width != -1 ? width - left(margin) - right(margin) : -1;
        return top(margin) + snapSize(child.prefHeight(w)) + bottom(margin);
    }

    protected float computeChildMaxAreaWidth(Widget child, Insets margin, float height) {
        float max = child.maxWidth(height);
        return max >= Float.MAX_VALUE ? max : left(margin) + snapSize(max) + right(margin);
    }

    protected float computeChildMaxAreaHeight(Widget child, Insets margin, float width) {
        float max = child.maxHeight(width);
        return max >= Float.MAX_VALUE ? max : top(margin) + snapSize(max) + bottom(margin);
    }

    /** The offset of content of the given height in an area: 0 at the top, half the rest centred. */
    protected static float computeYOffset(float height, float contentHeight, VPos vpos) {
        switch (vpos) {
            case CENTER:
                return (height - contentHeight) / 2;
            case BOTTOM:
                return height - contentHeight;
            default:
                return 0;
        }
    }

    protected static float computeXOffset(float width, float contentWidth, HPos hpos) {
        switch (hpos) {
            case CENTER:
                return (width - contentWidth) / 2;
            case RIGHT:
                return width - contentWidth;
            default:
                return 0;
        }
    }

    /**
     * Sizes the child to the area less its margin (filling it where asked, else its preferred size
     * bounded by the area) and places it by the alignment.
     */
    protected void layoutInArea(Widget child, float areaX, float areaY, float areaWidth, float areaHeight,
                                float areaBaselineOffset, Insets margin, boolean fillWidth, boolean fillHeight,
                                HPos halignment, VPos valignment) {
        float innerW = areaWidth - left(margin) - right(margin);
        float innerH = areaHeight - top(margin) - bottom(margin);
        float w = fillWidth ? Math.min(innerW, child.maxWidth(-1)) : Math.min(innerW, child.prefWidth(-1));
        float h = fillHeight ? Math.min(innerH, child.maxHeight(w)) : Math.min(innerH, child.prefHeight(w));
        w = Math.max(w, Math.min(child.minWidth(-1), innerW));
        h = Math.max(h, Math.min(child.minHeight(w), innerH));
        w = snapSize(w);
        h = snapSize(h);
        child.resize(w, h);
        float x = areaX + left(margin) + computeXOffset(innerW, w, halignment);
        float y;
        if (valignment == VPos.BASELINE && areaBaselineOffset >= 0) {
            y = areaY + top(margin) + areaBaselineOffset - child.getBaselineOffset();
        } else {
            y = areaY + top(margin) + computeYOffset(innerH, h, valignment);
        }
        child.relocate(snapPosition(x), snapPosition(y));
    }
}
