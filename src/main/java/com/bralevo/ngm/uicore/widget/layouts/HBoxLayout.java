/*
 * Arranges a parent's managed children in one horizontal row. layoutChildren measures each child's
 * preferred area width, margin included, and shares any surplus width equally among the children
 * whose hgrow is ALWAYS. It then shifts the row by the horizontal alignment and places each child
 * in its slot at the full inner height. The compute methods size the parent the same way: widths
 * summed with the gaps, height from the tallest child, plus the insets. Margin and hgrow are
 * per-child constraints kept on the child through HConstraints.
 */
package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Priority;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.List;

/**
 * Lays the managed children out in a row, left to right, with spacing between them and each
 * child's margin: their preferred widths, the extra width shared by the children that grow, the
 * row aligned in the parent, each child filling the height (unless "fill" is off).
 * Config: "alignment", "spacing", "fill".
 */
public class HBoxLayout extends Layout {

    private float spacing;
    private Pos alignment = Pos.TOP_LEFT;
    /**
     * When true, each child is stretched to the inner height, bounded by its max height, and its
     * preferred width is asked for that height; when false, the child keeps its preferred height
     * and its width is asked with -1.
     */
    private boolean fillHeight = true;

    public HBoxLayout() {
    }

    @Override
    public void setup(JMObject<JMNode> cfg, ParentWidget owner) {
        super.setup(cfg, owner);
        // Each key is applied only when present, so absent keys keep the current values; an
        // alignment that does not parse falls back to TOP_LEFT.
        if (cfg.contains("alignment")) {
            setAlignment(Pos.parse(cfg.getString("alignment"), Pos.TOP_LEFT));
        }
        if (cfg.contains("spacing")) {
            setSpacing(cfg.getFloat("spacing", 0f));
        }
        if (cfg.contains("fill")) {
            setFillHeight(cfg.getBoolean("fill", true));
        }
    }

    public Pos getAlignment() {
        return alignment;
    }

    public void setAlignment(Pos alignment) {
        this.alignment = alignment;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public boolean isFillHeight() {
        return fillHeight;
    }

    public void setFillHeight(boolean fillHeight) {
        this.fillHeight = fillHeight;
    }

    @Override
    protected Constraints[] constraints() {
        return HConstraints.values();
    }

    public static Insets getMargin(Widget child) {
        return (Insets) getConstraint(child, HConstraints.MARGIN);
    }

    public static void setMargin(Widget child, Insets value) {
        setConstraint(child, HConstraints.MARGIN, value);
    }

    public static Priority getHgrow(Widget child) {
        // An unset hgrow reads as SOMETIMES, which does not grow; only ALWAYS takes a share of the
        // surplus.
        return (Priority) getConstraint(child, HConstraints.HGROW, Priority.SOMETIMES);
    }

    public static void setHgrow(Widget child, Priority value) {
        setConstraint(child, HConstraints.HGROW, value);
    }

    private static float w(Insets m) {
        return m == null ? 0 : m.width();
    }

    @Override
    public void layoutChildren(ParentWidget parent) {
        setSnapToPixel(parent.isSnapToPixel());
        List<Widget> managed = getManagedChildren(parent);
        Insets insets = getInsets(parent);
        float innerW = parent.width() - insets.width();
        float innerH = parent.height() - insets.height();
        int n = managed.size();
        float[] widths = new float[n];
        // Gaps count only between children: 3 children with spacing 10 start the total at 20,
        // while none or one start it at 0.
        float content = n > 1 ? spacing * (n - 1) : 0;
        int growing = 0;
        for (int i = 0; i < n; i++) {
            Widget child = managed.get(i);
            widths[i] = computeChildPrefAreaWidth(child, getMargin(child), fillHeight ? innerH : -1);
            content += widths[i];
            if (getHgrow(child) == Priority.ALWAYS) {
                growing++;
            }
        }
        // Example: an inner width of 300 with three children of 50 and spacing 10 gives content
        // 170 and extra 130, and two ALWAYS children widen by 65 each. A negative extra leaves
        // every width at its preferred value, so the row then runs past the inner width.
        float extra = innerW - content;
        if (extra > 0 && growing > 0) {
            for (int i = 0; i < n; i++) {
                if (getHgrow(managed.get(i)) == Priority.ALWAYS) {
                    widths[i] += extra / growing;
                }
            }
            content = innerW;
        }
        // After growth the content equals the inner width and the offset is 0; without growth,
        // CENTER in the example above shifts the row by (300 - 170) / 2 = 65 from the left inset.
        float x = insets.left() + computeXOffset(innerW, content, alignment.getHpos());
        for (int i = 0; i < n; i++) {
            Widget child = managed.get(i);
            // Width fill is passed as true, so each child takes its slot width up to its max
            // width, and the horizontal alignment only moves a child narrower than its slot.
            layoutInArea(child, x, insets.top(), widths[i], innerH, -1, getMargin(child), true, fillHeight,
                    alignment.getHpos(), alignment.getVpos());
            x += widths[i] + spacing;
        }
    }

    @Override
    public float computePrefWidth(ParentWidget me, float height) {
        List<Widget> managed = getManagedChildren(me);
        float w = managed.size() > 1 ? spacing * (managed.size() - 1) : 0;
        for (Widget child : managed) {
            w += computeChildPrefAreaWidth(child, getMargin(child), -1);
        }
        // Only the insets are snapped here; each child's own size was snapped by
        // computeChildPrefAreaWidth, while margins and gaps are added as they are.
        return snapSpace(getInsets(me).width()) + w;
    }

    @Override
    public float computePrefHeight(ParentWidget me, float width) {
        float h = 0;
        for (Widget child : getManagedChildren(me)) {
            h = Math.max(h, computeChildPrefAreaHeight(child, getMargin(child), -1));
        }
        return snapSpace(getInsets(me).height()) + h;
    }

    @Override
    public float computeMinWidth(ParentWidget me, float height) {
        List<Widget> managed = getManagedChildren(me);
        float w = managed.size() > 1 ? spacing * (managed.size() - 1) : 0;
        for (Widget child : managed) {
            w += computeChildMinAreaWidth(child, getMargin(child), -1);
        }
        return snapSpace(getInsets(me).width()) + w;
    }

    @Override
    public float computeMinHeight(ParentWidget me, float width) {
        float h = 0;
        for (Widget child : getManagedChildren(me)) {
            h = Math.max(h, computeChildMinAreaHeight(child, getMargin(child), -1));
        }
        return snapSpace(getInsets(me).height()) + h;
    }

    enum HConstraints implements Layout.Constraints {
        HGROW, MARGIN;

        @Override
        public Object valueOf(JMNode cfg) {
            switch (this) {
                case HGROW:
                    // The text is upper-cased with the root locale so "always" matches ALWAYS; a
                    // non-value node yields null, which setConstraint turns into removing the
                    // constraint.
                    return JMHelper.isValue(cfg) ? Priority.valueOf(((JMValue) cfg).asText("").toUpperCase(java.util.Locale.ROOT)) : null;
                case MARGIN:
                    return new Insets(cfg);
                default:
                    return null;
            }
        }
    }
}
