/*
 * Holds a region's decoration and size settings and answers the size queries of the layouts. Each
 * min, preferred and max size is either a fixed value or USE_COMPUTED_SIZE. In that case the
 * matching compute method asks the region's layout, which is FREE when none is set. The preferred
 * size is always clamped between the min and max sizes. Setters that change the room the content
 * gets request a layout, a background change only invalidates the cache, and getInsets combines
 * border and padding for the layouts.
 */
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Border;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.layouts.Layout;

/**
 * A parent with a background, a border and padding, and min / preferred / max sizes: each is the
 * one set, or (when unset, -1) the one computed from the content by {@code computeXxx}, which
 * subclasses override.
 */
public class Region extends ParentWidget {

    /** A size left to be computed. */
    public static final float USE_COMPUTED_SIZE = -1;

    /** The layout of a region that names none: children keep their places, at preferred sizes. */
    static final Layout FREE = new Layout() {
    };

    private Background background;
    private Border border;
    /**
     * Never null, because setPadding replaces null with Insets.EMPTY, so getInsets reads it
     * directly.
     */
    private Insets padding = Insets.EMPTY;

    /**
     * Each size is USE_COMPUTED_SIZE (-1) until set; only exactly -1 means computed, so any other
     * value, even another negative one, is used as given.
     */
    private float minWidth = USE_COMPUTED_SIZE;
    private float minHeight = USE_COMPUTED_SIZE;
    private float maxWidth = USE_COMPUTED_SIZE;
    private float maxHeight = USE_COMPUTED_SIZE;
    /**
     * Created only on the first call to prefSizeProperty; setPrefSize updates it once it exists.
     */
    private Point2DProperty prefSize;
    private float prefWidth = USE_COMPUTED_SIZE;
    private float prefHeight = USE_COMPUTED_SIZE;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // setPrefSize sets both axes, so an absent key of the pair sets that axis back to
        // computed: "width": 200 alone leaves the height computed even if it was set before.
        if (cfg.contains("width") || cfg.contains("height")) {
            setPrefSize(cfg.getFloat("width", USE_COMPUTED_SIZE), cfg.getFloat("height", USE_COMPUTED_SIZE));
        }
        if (cfg.contains("min-width") || cfg.contains("min-height")) {
            setMinSize(cfg.getFloat("min-width", USE_COMPUTED_SIZE), cfg.getFloat("min-height", USE_COMPUTED_SIZE));
        }
        if (cfg.contains("max-width") || cfg.contains("max-height")) {
            setMaxSize(cfg.getFloat("max-width", USE_COMPUTED_SIZE), cfg.getFloat("max-height", USE_COMPUTED_SIZE));
        }
        if (cfg.contains("background")) {
            setBackground(new Background(cfg.<JMNode>get("background")));
        }
        if (cfg.contains("border")) {
            setBorder(new Border(cfg.<JMNode>get("border")));
        }
        if (cfg.contains("padding")) {
            setPadding(new Insets(cfg.<JMNode>get("padding")));
        }
        if (cfg.contains("aspect-ratio")) {
            setAspectRatio(cfg.getFloat("aspect-ratio", -1f));
        }
    }

    /* Decoration */

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
        // The background is not part of the insets, so no new layout is requested.
        invalidateCache();
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
        // The border widths add to the insets, so the children must be placed again.
        requestLayout();
    }

    public Insets getPadding() {
        return padding;
    }

    public void setPadding(Insets padding) {
        this.padding = padding == null ? Insets.EMPTY : padding;
        requestLayout();
    }

    /** The space the content keeps from the edges: the border widths plus the padding. */
    public Insets getInsets() {
        if (border == null) {
            return padding;
        }
        Insets b = border.getWidthInsets();
        // Example: a border 2 wide on every side with padding 5 top and bottom and 10 left and
        // right gives insets of 7, 12, 7, 12.
        return new Insets(b.top() + padding.top(), b.right() + padding.right(),
                b.bottom() + padding.bottom(), b.left() + padding.left());
    }

    @Override
    public void paint(G2D g2d) {
        paintBackground(g2d, background);
        if (border != null) {
            border.paint(g2d, 0, 0, width(), height());
        }
    }

    /** Paints a background (the region's own, or another such as a foreground) over the region; null paints nothing. */
    protected void paintBackground(G2D g2d, Background background) {
        if (background != null) {
            background.paint(g2d, 0, 0, width(), height());
        }
    }

    @Override
    public Bounds getGraphicBounds(GBType type) {
        Bounds b = new Bounds(0, 0, width(), height());
        // Unlike getLayoutBounds, the box is passed through the background when there is one.
        return background != null ? background.getGraphicBounds(b) : b;
    }

    /** The box the layouts place this region by. */
    public Bounds getLayoutBounds() {
        return new Bounds(0, 0, width(), height());
    }

    /* Sizes */

    @Override
    protected Layout getLayout() {
        Layout l = super.getLayout();
        // Without a layout set, FREE leaves children in place at their preferred sizes and sizes
        // the region to their farthest edges.
        return l != null ? l : FREE;
    }

    public float getPrefWidth() {
        return prefWidth;
    }

    public float getPrefHeight() {
        return prefHeight;
    }

    public void setPrefWidth(float value) {
        setPrefSize(value, prefHeight);
    }

    public void setPrefHeight(float value) {
        setPrefSize(prefWidth, value);
    }

    public void setPrefSize(float width, float height) {
        prefWidth = width;
        prefHeight = height;
        if (prefSize != null) {
            prefSize.set(width, height);
        }
        requestLayout();
    }

    public Point2DProperty prefSizeProperty() {
        if (prefSize == null) {
            prefSize = new Point2DProperty(prefWidth, prefHeight);
        }
        return prefSize;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public void setMinWidth(float value) {
        setMinSize(value, minHeight);
    }

    public void setMinHeight(float value) {
        setMinSize(minWidth, value);
    }

    public void setMinSize(float width, float height) {
        minWidth = width;
        minHeight = height;
        requestLayout();
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public void setMaxWidth(float value) {
        setMaxSize(value, maxHeight);
    }

    public void setMaxHeight(float value) {
        setMaxSize(maxWidth, value);
    }

    public void setMaxSize(float width, float height) {
        maxWidth = width;
        maxHeight = height;
        requestLayout();
    }

    /** Sets min, preferred and max to one size, so layouts keep it fixed. */
    public void setUniformSize(float width, float height) {
        // With min and max equal to the preferred size, the clamp in prefWidth returns it
        // unchanged, and layoutInArea, which bounds a child by its min and max, has no room to
        // change it.
        setMinSize(width, height);
        setPrefSize(width, height);
        setMaxSize(width, height);
    }

    @Override
    public float minWidth(float height) {
        return minWidth != USE_COMPUTED_SIZE ? minWidth : computeMinWidth(height);
    }

    @Override
    public float minHeight(float width) {
        return minHeight != USE_COMPUTED_SIZE ? minHeight : computeMinHeight(width);
    }

    @Override
    public float prefWidth(float height) {
        float w = prefWidth != USE_COMPUTED_SIZE ? prefWidth : computePrefWidth(height);
        // Min wins over max when they conflict: a preferred width of 300 with max 200 and min 250
        // gives max(250, min(300, 200)) = 250. The same height argument is passed to all three
        // sizes.
        return Math.max(minWidth(height), Math.min(w, maxWidth(height)));
    }

    @Override
    public float prefHeight(float width) {
        float h = prefHeight != USE_COMPUTED_SIZE ? prefHeight : computePrefHeight(width);
        return Math.max(minHeight(width), Math.min(h, maxHeight(width)));
    }

    @Override
    public float maxWidth(float height) {
        // With no max set, the layout computes it; the base Layout reports Float.MAX_VALUE, which
        // computeChildMaxAreaWidth passes through without adding margins.
        return maxWidth != USE_COMPUTED_SIZE ? maxWidth : computeMaxWidth(height);
    }

    @Override
    public float maxHeight(float width) {
        return maxHeight != USE_COMPUTED_SIZE ? maxHeight : computeMaxHeight(width);
    }

    protected float computeMinWidth(float height) {
        // Each compute method hands this region to its layout, so a subclass can override either
        // the method or the layout.
        return getLayout().computeMinWidth(this, height);
    }

    protected float computeMinHeight(float width) {
        return getLayout().computeMinHeight(this, width);
    }

    protected float computePrefWidth(float height) {
        return getLayout().computePrefWidth(this, height);
    }

    protected float computePrefHeight(float width) {
        return getLayout().computePrefHeight(this, width);
    }

    protected float computeMaxWidth(float height) {
        return getLayout().computeMaxWidth(this, height);
    }

    protected float computeMaxHeight(float width) {
        return getLayout().computeMaxHeight(this, width);
    }
}
