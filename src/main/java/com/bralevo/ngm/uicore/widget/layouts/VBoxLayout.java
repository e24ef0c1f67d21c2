/*
 * Stacks a parent's managed children top to bottom in one column, giving each child a row whose
 * height starts at the child's preferred area height. layoutChildren measures those heights with
 * getAreaHeights, lets adjustAreaHeights grow or shrink them toward the parent's inner height, can
 * spread leftover height into the gaps, and then places each child below the previous one plus the
 * spacing. The min and preferred size methods reuse the same measuring helpers, so sizing and
 * layout use the same row heights. Spacing, alignment, fill width and distribute are bindable
 * properties that setup reads from a JM config object and getConfig writes back. Margin, vgrow and
 * grow ratio are per-child constraints read and written through the static accessors.
 */
package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBool;
import com.bralevo.ngm.uicore.common.Bias;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Priority;
import com.bralevo.ngm.uicore.common.VPos;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.binding.properties.Property;

import java.util.ArrayList;
import java.util.List;

public class VBoxLayout extends Layout  {

    /**
     * A height list with the single entry -1. getMaxAreaWidth reuses the last entry for every
     * child past the end of the array, so this measures all children at an unknown height.
     */
    private final static float[] AUTOSIZE = {-1};

    /**
     * Defaults are no spacing, top-left alignment, children stretched to the inner width, and no
     * spreading of leftover height.
     */
    private FloatProperty spacing = new FloatProperty(0.0f);
    private Property<Pos> alignment = new ObjectProperty<>(Pos.TOP_LEFT);
    private Property<Boolean> fillWidth = new BooleanProperty(true);
    private Property<Boolean> distribute = new BooleanProperty(false);

    public VBoxLayout() {
        // do nothing
    }

    public VBoxLayout(float spacing) {
        setSpacing(spacing);
    }

    public VBoxLayout(Pos alignment) {
        setAlignment(alignment);
    }

    public VBoxLayout(Pos alignment, float spacing) {
        setAlignment(alignment);
        setSpacing(spacing);
    }

    @Override
    public void setup(JMObject<JMNode> cfg, ParentWidget owner) {
        // The base config is applied first. Each key below is applied only when present, so absent
        // keys keep the values set by the constructor.
        super.setup(cfg, owner);
        if (cfg.contains(CFG.ALIGNMENT)) {
            // An alignment that cannot be parsed falls back to TOP_LEFT.
            setAlignment(Pos.parse(cfg.getString(CFG.ALIGNMENT), Pos.TOP_LEFT));
        }
        if (cfg.contains(CFG.SPACING)) {
            setSpacing(cfg.getFloat(CFG.SPACING, 0f));
        }
        if (cfg.contains(CFG.FILL)) {
            setFillWidth(cfg.getBoolean(CFG.FILL, true));
        }
        if (cfg.contains(CFG.DISTRIBUTE)) {
            setDistribute(cfg.getBoolean(CFG.DISTRIBUTE, false));
        }
    }

    @Override
    public JMObject<JMNode> getConfig() {
        JMObject<JMNode> cfg = super.getConfig();
        Pos align = getAlignment();
        // Alignment is left out when it is null or the TOP_LEFT default. Spacing, fill and
        // distribute are always written.
        if (align != null && align != Pos.TOP_LEFT) {
            cfg.put(CFG.ALIGNMENT, align.getTitle());
        }
        cfg.put(CFG.SPACING, getSpacing());
        cfg.put(CFG.FILL, JMBool.valueOf(isFillWidth()));
        cfg.put(CFG.DISTRIBUTE, JMBool.valueOf(isDistribute()));
        return cfg;
    }

    public Property<Pos> alignmentProperty() {
        return alignment;
    }

    public Pos getAlignment() {
        return alignment.getValue();
    }

    public void setAlignment(Pos alignment) {
        this.alignment.setValue(alignment);
    }

    public FloatProperty spacingProperty() {
        return spacing;
    }

    public float getSpacing() {
        return spacing.get();
    }

    public void setSpacing(float spacing) {
        this.spacing.setValue(spacing);
    }

    public Property<Boolean> fillWidthProperty() {
        return fillWidth;
    }

    public boolean isFillWidth() {
        return fillWidth.getValue();
    }

    public void setFillWidth(boolean fillWidth) {
        this.fillWidth.setValue(fillWidth);
    }

    public Property<Boolean> distributeProperty() {
        return distribute;
    }

    public boolean isDistribute() {
        return distribute.getValue();
    }

    public void setDistribute(boolean distribute) {
        this.distribute.setValue(distribute);
    }

    public static void clearConstraints(Widget child) {
        // Only margin and vgrow are removed, and a grow ratio set on the child stays.
        setMargin(child, null);
        setVgrow(child, null);
    }

    @Override
    protected Constraints[] constraints() {
        return Constraints.values();
    }

    public static Insets getMargin(Widget child) {
        return (Insets) getConstraint(child, Constraints.MARGIN);
    }

    public static void setMargin(Widget child, Insets value) {
        setConstraint(child, Constraints.MARGIN, value);
    }

    public static Priority getVgrow(Widget child) {
        // A child without a vgrow constraint counts as SOMETIMES, so it takes part in the second
        // growing pass.
        return (Priority) getConstraint(child, Constraints.VGROW, Priority.SOMETIMES);
    }

    public static void setVgrow(Widget child, Priority value) {
        setConstraint(child, Constraints.VGROW, value);
    }

    public static Float getGrowRatio(Widget child) {
        // Defaults to 1. getChangeRatios inverts this value, so a larger ratio gives the child a
        // smaller share of the height that is added or taken away.
        return (Float) getConstraint(child, Constraints.GROWRATIO, 1f);
    }

    public static void setGrowRatio(Widget child, Float value) {
        setConstraint(child, Constraints.GROWRATIO, value);
    }

    @Override
    public void layoutChildren(ParentWidget parent) {
        List<Widget> managed = getManagedChildren(parent);
        // With no managed children, nothing is measured or placed.
        if (managed.isEmpty()) {
            return;
        }

        setSnapToPixel(parent.isSnapToPixel());

        Insets insets = getInsets(parent);
        float width = parent.width();
        float height = parent.height();

        float iTop = snapSpace(insets.top());
        float iLeft = snapSpace(insets.left());
        float iWidth = snapSpace(insets.width());
        float iHeight = snapSpace(insets.height());
        float space = snapSpace(getSpacing());

        // The horizontal part of the alignment positions a child within its row. The vertical part
        // sets the column offset and is also passed for each row.
        HPos hpos = getAlignment().getHpos();
        VPos vpos = getAlignment().getVpos();

        // Preferred row heights, measured at the parent width. adjustAreaHeights changes this
        // array in place and returns the resulting column height, spacing included.
        float[] actualAreaHeights = getAreaHeights(managed, insets, width, false);
        // Every row gets the full inner width. layoutInArea receives isFillWidth() to decide how
        // the child uses that width.
        float contentWidth = (width - iWidth);
        float contentHeight = adjustAreaHeights(parent, managed, actualAreaHeights, height, width, getChangeRatios(managed));
        // Leftover height becomes extra gap between children. One child has no gap, so it is
        // skipped. Example: inner height 300, content 240, 3 children: 60 / 2 = 30 is added to each gap.
        // Math.max keeps the gap from dropping below the spacing when content overflows.
        if (isDistribute() && managed.size() > 1) {
            int cnt = managed.size() - 1;
            space = Math.max(space, snapSpace((height - iHeight - contentHeight) / cnt) + space);
            // The column now counts as spanning the whole inner height, so the offset below is
            // computed for a full column.
            contentHeight = height - iHeight;
        }

        // The first row starts below the top inset, shifted by the offset that computeYOffset
        // derives from the inner height, the content height and vpos.
        float y = iTop + computeYOffset(height - iHeight, contentHeight, vpos);
        for (int i = 0, size = managed.size(); i < size; i++) {
            Widget child = managed.get(i);
            // Each child gets a row of its adjusted height, and that height is also passed as the
            // baseline argument.
            layoutInArea(child,
                    iLeft, y, contentWidth, actualAreaHeights[i], actualAreaHeights[i],
                    getMargin(child), isFillWidth(), true,
                    hpos, vpos);
            // Spacing, possibly widened by distribute, is added after every row including the
            // last, but y is not read after the loop.
            y += actualAreaHeights[i] + space;
        }
    }

    /**
     * Measures each child's min or preferred area height, margin included. With fillWidth the
     * child is measured at the given width minus the left and right insets, or at -1 when the
     * width is -1. Without fillWidth it is measured at its own min or preferred width for an
     * unknown height.
     */
    private float[] getAreaHeights(List<Widget> managed, Insets insets, float width, boolean minimum) {
        float[] prefAreaHeights = new float[managed.size()];
        float insideWidth;
        if (width == -1) {
            insideWidth = -1;
        } else {
            insideWidth = width - snapSpace(insets.left()) - snapSpace(insets.right());
        }
        for (int i = 0, size = managed.size(); i < size; i++) {
            Widget child = managed.get(i);
            Insets margin = getMargin(child);
            prefAreaHeights[i] = minimum
                    ? computeChildMinAreaHeight(child, margin, isFillWidth() ? insideWidth : child.minWidth(-1))
                    : computeChildPrefAreaHeight(child, margin, isFillWidth() ? insideWidth : child.prefWidth(-1));
        }
        return prefAreaHeights;
    }

    /**
     * Grows or shrinks areaHeights in place so the column fills the target height, which is the
     * given height or, when height is -1, the parent's preferred height. Vgrow ALWAYS children are
     * offered the difference first and SOMETIMES children get what remains; when shrinking, both
     * passes include every child. Example: target 300, inset height 20 and content 200 give extra
     * 80; if 10 of it cannot be placed, the returned content height is 200 + 80 - 10 = 270.
     */
    private float adjustAreaHeights(ParentWidget me, List<Widget> managed, float[] areaHeights, float height, float width, float[] changeRatios) {
        Insets insets = getInsets(me);
        float iWidth = snapSpace(insets.width());
        float iHeight = snapSpace(insets.height());

        float extraHeight;
        float contentHeight = computeContentHeight(areaHeights);
        float targetHeight = height == -1 ? me.prefHeight(-1) : height;
        extraHeight = targetHeight - iHeight - contentHeight;

        // When there is no difference, both passes are skipped and the measured content height is
        // returned unchanged.
        if (extraHeight != 0) {
            // Child limits are measured at the inner width only when filling a known width, and at
            // -1 otherwise.
            extraHeight = growOrShrinkAreaHeights(managed, areaHeights, Priority.ALWAYS, extraHeight, isFillWidth() && width != -1 ? width - iWidth : -1, changeRatios);
            extraHeight = growOrShrinkAreaHeights(managed, areaHeights, Priority.SOMETIMES, extraHeight, isFillWidth() && width != -1 ? width - iWidth : -1, changeRatios);
            contentHeight += (targetHeight - iHeight - contentHeight) - extraHeight;
        }
        return contentHeight;
    }

    /**
     * Spreads extraHeight over the children that match the priority, or over all children when
     * extraHeight is negative, in proportion to their change ratios. Each child is capped at its
     * max area height when growing or its min area height when shrinking. Returns the amount that
     * could not be placed.
     */
    private float growOrShrinkAreaHeights(List<Widget> managed, float[] areaHeights, Priority priority, float extraHeight, float width, float[] changeRatios) {
        boolean shrinking = extraHeight < 0.0;
        float changeRatiosSum = 0;
        List<Widget> adjustList = new ArrayList<>();
        List<Widget> adjusting = new ArrayList<>();
        int managedSize = managed.size();
        for (int i = 0; i < managedSize; i++) {
            Widget child = managed.get(i);
            if (shrinking || getVgrow(child) == priority) {
                adjustList.add(child);
                adjusting.add(child);
                changeRatiosSum += changeRatios[i];
            }
        }

        // Limits are computed once, indexed like adjustList, and measured at the given width.
        float[] areaLimitHeights = new float[adjustList.size()];
        for (int i = 0, size = adjustList.size(); i < size; i++) {
            Widget child = adjustList.get(i);
            Insets margin = getMargin(child);
            areaLimitHeights[i] = shrinking
                    ? computeChildMinAreaHeight(child, margin, width)
                    : computeChildMaxAreaHeight(child, margin, width);
        }

        float available = extraHeight;
        // Repeats passes until at most one pixel remains or every child has reached its limit.
        // Each pass splits the remainder among the children still adjusting.
        while (Math.abs(available) > 1 && adjusting.size() > 0) {
            Widget[] adjusted = new Widget[adjustList.size()];
            float changeSum = 0.0f;
            for (int i = 0, size = adjusting.size(); i < size; i++) {
                Widget child = adjusting.get(i);
                int childIndex = managed.indexOf(child);
                float changeRatio;
                float changeValue;
                float portion;
                float deltaAvailable;
                // The share is the child's ratio over the current sum, or the whole remainder when
                // the sum equals the child's own ratio, as with a single remaining child. Example:
                // ratios 1 and 0.5 with 90 available give portions 60 and 30 when neither child
                // reaches its limit.
                changeRatio = changeRatiosSum == changeRatios[childIndex] ? 1f : changeRatios[childIndex] / changeRatiosSum;
                portion = available * changeRatio;
                changeValue = portion;
                // deltaAvailable is how far the child can still move before it reaches its limit.
                // When that distance is not larger than the portion, the child takes only that
                // much.
                deltaAvailable = areaLimitHeights[adjustList.indexOf(child)] - areaHeights[childIndex];
                if (!(Math.abs(deltaAvailable) > Math.abs(changeValue))) {
                    changeValue = deltaAvailable;
                }
                areaHeights[childIndex] += changeValue;
                changeSum += changeValue;
                // A child that took less than its portion has reached its limit, so it is dropped
                // after this pass.
                if (Math.abs(changeValue) < Math.abs(portion)) {
                    adjusted[i] = child;
                    // exclude adjusted child from next calculations
                    changeRatiosSum -= changeRatios[childIndex];
                }
            }
            // Children are removed only after the pass, so the adjusting list is not changed while
            // it is being iterated.
            available -= changeSum;
            for (Widget w : adjusted) {
                if (w != null) {
                    adjusting.remove(w);
                }
            }
        }
        return available;
    }

    /**
     * Sums the row heights and adds one spacing between each pair of rows; an empty array gives 0.
     * Example: heights 50, 60 and 70 with spacing 10 give 200.
     */
    private float computeContentHeight(float[] heights) {
        float total = 0;
        for (float h : heights) {
            total += h;
        }
        return total + Math.max(0, heights.length - 1) * snapSpace(getSpacing());
    }

    @Override
    public boolean overrideBias() {
        return true;
    }

    @Override
    public Bias getContentBias(ParentWidget me) {
        return getFirstNotNullBias(me);
    }

    @Override
    public float computeMinWidth(ParentWidget me, float height) {
        Insets insets = getInsets(me);
        float contentWidth;
        List<Widget> managed = getManagedChildren(me);
        // With a PORTRAIT content bias, min row heights are first fitted to the given height, or
        // to the preferred height when the height is -1, and each child's min area width is then
        // measured at its row height. Otherwise every child is measured at an unknown height
        // through AUTOSIZE.
        if (getContentBias(me) == Bias.PORTRAIT) {
            float[] minHeights = getAreaHeights(managed, insets, -1, true);
            adjustAreaHeights(me, managed, minHeights, height, -1, getChangeRatios(managed));
            contentWidth = computeMaxMinAreaWidth(managed, getMargins(managed), minHeights, getAlignment().getHpos());
        } else {
            contentWidth = computeMaxMinAreaWidth(managed, getMargins(managed), AUTOSIZE, getAlignment().getHpos());
        }
        return snapSpace(insets.width()) + contentWidth;
    }

    @Override
    public float computeMinHeight(ParentWidget me, float width) {
        Insets insets = getInsets(me);
        // Sums the children's min area heights measured at the given width, adds the spacing
        // between rows and then the inset height.
        return snapSpace(insets.height()) + computeContentHeight(getAreaHeights(getManagedChildren(me), insets, width, true));
    }

    @Override
    public float computePrefWidth(ParentWidget me, float height) {
        Insets insets = getInsets(me);
        float contentWidth;
        List<Widget> managed = getManagedChildren(me);
        // Works like computeMinWidth, but with preferred heights and preferred widths.
        if (getContentBias(me) == Bias.PORTRAIT) {
            float[] prefHeights = getAreaHeights(managed, insets, -1, false);
            adjustAreaHeights(me, managed, prefHeights, height, -1, getChangeRatios(managed));
            contentWidth = computeMaxPrefAreaWidth(managed, getMargins(managed), prefHeights, getAlignment().getHpos());
        } else {
            contentWidth = computeMaxPrefAreaWidth(managed, getMargins(managed), AUTOSIZE, getAlignment().getHpos());
        }
        return snapSpace(insets.width()) + contentWidth;
    }

    @Override
    public float computePrefHeight(ParentWidget me, float width) {
        Insets insets = getInsets(me);
        return snapSpace(insets.height()) + computeContentHeight(getAreaHeights(getManagedChildren(me), insets, width, false));
    }

    /**
     * The alignment argument is not used. The result is the widest min area width among the
     * children.
     */
    @SuppressWarnings("unused")
    float computeMaxMinAreaWidth(List<Widget> children, Insets[] childMargins, float[] childHeights, HPos halignment) {
        return getMaxAreaWidth(children, childMargins, childHeights, true);
    }

    @SuppressWarnings("unused")
    float computeMaxPrefAreaWidth(List<Widget> children, Insets[] childMargins, float[] childHeights, HPos halignment) {
        return getMaxAreaWidth(children, childMargins, childHeights, false);
    }

    private Insets[] getMargins(List<Widget> managed) {
        Insets[] margins = new Insets[managed.size()];
        for (int i = 0; i < margins.length; i++) {
            margins[i] = getMargin(managed.get(i));
        }
        return margins;
    }

    @SuppressWarnings("unused")
    private float getMaxAreaHeight(List<Widget> children, Insets[] childMargins, float[] childWidths, VPos valignment, boolean minimum) {
        float lastChildWidth = (childWidths.length > 0) ? childWidths[childWidths.length - 1] : 0;

        float max;
        if (valignment == VPos.BASELINE) {
            float maxAbove = 0;
            float maxBelow = 0;
            int maxPos = children.size();
            for (int i = 0; i < maxPos; i++) {
                Widget child = children.get(i);
                float baseline = child.getBaselineOffset();
                float top = childMargins[i] != null ? snapSpace(childMargins[i].top()) : 0;
                float bottom = childMargins[i] != null ? snapSpace(childMargins[i].bottom()) : 0;
                float childWidth = (i < childWidths.length) ? childWidths[i] : lastChildWidth;
                maxAbove = Math.max(maxAbove, baseline + top);
                maxBelow = Math.max(maxBelow, snapSpace((minimum ? snapSize(child.minHeight(childWidth)) : snapSize(child.prefHeight(childWidth)))) - baseline + bottom);
            }
            max = maxAbove + maxBelow;
        } else {
            max = 0.0f;
            int maxPos = children.size();
            for (int i = 0; i < maxPos; i++) {
                Widget child = children.get(i);
                float childWidth = (i < childWidths.length) ? childWidths[i] : lastChildWidth;
                max = Math.max(max,
                        (minimum
                                ? computeChildMinAreaHeight(child, childMargins[i], childWidth)
                                : computeChildPrefAreaHeight(child, childMargins[i], childWidth)));
            }
        }
        return max;
    }

    /**
     * Returns the largest min or preferred area width, margin included. Children past the end of
     * childHeights reuse its last entry, and an empty array gives height 0 for every child.
     */
    private float getMaxAreaWidth(List<Widget> children, Insets[] childMargins, float[] childHeights, boolean minimum) {
        float lastChildHeight = (childHeights.length > 0) ? childHeights[childHeights.length - 1] : 0;

        float max;
        max = 0.0f;
        int maxPos = children.size();
        for (int i = 0; i < maxPos; i++) {
            Widget child = children.get(i);
            float childHeight = (i < childHeights.length) ? childHeights[i] : lastChildHeight;
            max = Math.max(max,
                    (minimum
                            ? computeChildMinAreaWidth(children.get(i), childMargins[i], childHeight)
                            : computeChildPrefAreaWidth(child, childMargins[i], childHeight)));
        }
        return max;
    }

    private float[] getChangeRatios(List<Widget> managed) {
        float[] changeRatios = new float[managed.size()];
        for (int i = 0, size = managed.size(); i < size; i++) {
            // Inverts each grow ratio, so grow ratios 1 and 2 give change ratios 1 and 0.5.
            changeRatios[i] = 1f / getGrowRatio(managed.get(i));
        }
        return changeRatios;
    }

    enum Constraints implements Layout.Constraints {

        VGROW,
        MARGIN,
        GROWRATIO;

        /**
         * VGROW reads a value node's text, upper-cased in the root locale, as a Priority name, and
         * gives null for a node that is not a value. MARGIN builds Insets from the node. GROWRATIO
         * reads a float and falls back to 1.
         */
        @Override
        public Object valueOf(JMNode cfg) {
            Object o = null;
            switch (this) {
                case VGROW:
                    if (JMHelper.isValue(cfg)) {
                        o = Priority.valueOf(((JMValue) cfg).asText("").toUpperCase(java.util.Locale.ROOT));
                    }
                    break;
                case MARGIN:
                    o = new Insets(cfg);
                    break;
                case GROWRATIO:
                    o = JMHelper.isValue(cfg) ? ((JMValue) cfg).asFloat(1f) : Float.valueOf(1f);
                    break;
            }
            return o;
        }

    }

    /**
     * Config keys that setup reads and getConfig writes.
     */
    private interface CFG {

        String ALIGNMENT = "alignment";
        String SPACING = "spacing";
        String FILL = "fill";
        String DISTRIBUTE = "distribute";
    }
}
