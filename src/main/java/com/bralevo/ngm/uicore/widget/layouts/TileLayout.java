/*
 * Places the managed children in a grid of equal tiles. The tile size is the configured one, or
 * else the largest preferred area among the children, margin included. layoutChildren works out
 * how many tiles fit along the main axis, across for LANDSCAPE and down otherwise, and fills one
 * line before starting the next. Each child sits at its preferred size inside its tile, placed by
 * its own ALIGNMENT constraint or the shared tile alignment. The preferred sizes use the
 * configured column and row counts, not the parent's actual size.
 */
package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ui.device.Orientation;

import java.util.List;

/**
 * Lays the children out in a grid of equal tiles: rows of tiles (LANDSCAPE) or columns
 * (PORTRAIT), wrapping at the parent's size. A tile is the preferred tile size, or the largest
 * child's; each child sits in its tile by its own alignment (or the tile alignment) and margin.
 * Config: "cols", "rows", "tile-width", "tile-height", "tile-alignment" and those of
 * {@link AbstractWrapsLayout}.
 */
public class TileLayout extends AbstractWrapsLayout {

    /**
     * prefCols is used only in LANDSCAPE and prefRows only otherwise; in each case the other count
     * follows from the number of children.
     */
    private int prefCols = 5;
    private int prefRows = 5;
    /**
     * Any negative value means the tile size is taken from the largest child; 0 or more is used as
     * given.
     */
    private float prefTileWidth = -1;
    private float prefTileHeight = -1;
    private Pos tileAlignment = Pos.CENTER;

    @Override
    public void setup(JMObject<JMNode> cfg, ParentWidget owner) {
        super.setup(cfg, owner);
        if (cfg.contains("cols")) {
            setPrefCols(cfg.getInt("cols", prefCols));
        }
        if (cfg.contains("rows")) {
            setPrefRows(cfg.getInt("rows", prefRows));
        }
        if (cfg.contains("tile-width")) {
            setPrefTileWidth(cfg.getFloat("tile-width", -1f));
        }
        if (cfg.contains("tile-height")) {
            setPrefTileHeight(cfg.getFloat("tile-height", -1f));
        }
        if (cfg.contains("tile-alignment")) {
            setTileAlignment(Pos.parse(cfg.getString("tile-alignment"), Pos.CENTER));
        }
    }

    public int getPrefCols() {
        return prefCols;
    }

    public void setPrefCols(int prefCols) {
        this.prefCols = prefCols;
    }

    public int getPrefRows() {
        return prefRows;
    }

    public void setPrefRows(int prefRows) {
        this.prefRows = prefRows;
    }

    public float getPrefTileWidth() {
        return prefTileWidth;
    }

    public void setPrefTileWidth(float prefTileWidth) {
        this.prefTileWidth = prefTileWidth;
    }

    public float getPrefTileHeight() {
        return prefTileHeight;
    }

    public void setPrefTileHeight(float prefTileHeight) {
        this.prefTileHeight = prefTileHeight;
    }

    public Pos getTileAlignment() {
        return tileAlignment;
    }

    public void setTileAlignment(Pos tileAlignment) {
        this.tileAlignment = tileAlignment;
    }

    @Override
    protected Constraints[] constraints() {
        return TConstraints.values();
    }

    public static Insets getMargin(Widget child) {
        return (Insets) getConstraint(child, TConstraints.MARGIN);
    }

    public static void setMargin(Widget child, Insets value) {
        setConstraint(child, TConstraints.MARGIN, value);
    }

    public static Pos getAlignment(Widget child) {
        return (Pos) getConstraint(child, TConstraints.ALIGNMENT);
    }

    public static void setAlignment(Widget child, Pos value) {
        setConstraint(child, TConstraints.ALIGNMENT, value);
    }

    private float tileWidth(List<Widget> managed) {
        if (prefTileWidth >= 0) {
            return prefTileWidth;
        }
        float w = 0;
        for (Widget child : managed) {
            w = Math.max(w, computeChildPrefAreaWidth(child, getMargin(child), -1));
        }
        return w;
    }

    private float tileHeight(List<Widget> managed) {
        if (prefTileHeight >= 0) {
            return prefTileHeight;
        }
        float h = 0;
        for (Widget child : managed) {
            h = Math.max(h, computeChildPrefAreaHeight(child, getMargin(child), -1));
        }
        return h;
    }

    /** How many tiles fit along the main axis: at least one. */
    private static int fit(float size, float tile, float gap) {
        // Example: 400 of space, tiles of 90 and a gap of 10 give (400 + 10) / (90 + 10) = 4.1,
        // cut to 4; adding one gap to the space allows for the last tile having none after it. Too
        // little space still yields 1, and tile and gap both 0 give an infinite quotient that the
        // cast turns into Integer.MAX_VALUE.
        return Math.max(1, (int) ((size + gap) / (tile + gap)));
    }

    @Override
    public void layoutChildren(ParentWidget parent) {
        setSnapToPixel(parent.isSnapToPixel());
        List<Widget> managed = getManagedChildren(parent);
        Insets in = getInsets(parent);
        float tw = tileWidth(managed);
        float th = tileHeight(managed);
        // LANDSCAPE runs tiles left to right and wraps downward; any other orientation runs them
        // top to bottom and wraps to the right.
        boolean rows = getOrientation() == Orientation.LANDSCAPE;
        int perLine = rows ? fit(parent.width() - in.width(), tw, getHgap())
                : fit(parent.height() - in.height(), th, getVgap());
        for (int i = 0; i < managed.size(); i++) {
            Widget child = managed.get(i);
            // With 4 per line, child 7 lands in column 3, row 1 in LANDSCAPE, or in column 1, row
            // 3 otherwise.
            int col = rows ? i % perLine : i / perLine;
            int row = rows ? i / perLine : i % perLine;
            Pos align = getAlignment(child) != null ? getAlignment(child) : tileAlignment;
            // Both fills are off, so the child gets its preferred size, bounded by the tile less
            // its margin, and is aligned inside the tile.
            layoutInArea(child, in.left() + col * (tw + getHgap()), in.top() + row * (th + getVgap()), tw, th, -1,
                    getMargin(child), false, false, align.getHpos(), align.getVpos());
        }
    }

    @Override
    public float computePrefWidth(ParentWidget me, float height) {
        List<Widget> managed = getManagedChildren(me);
        // Outside LANDSCAPE, the column count is the child count divided by prefRows and rounded
        // up: 12 children and 5 rows give (12 + 4) / 5 = 3 columns.
        int cols = getOrientation() == Orientation.LANDSCAPE ? prefCols
                : (managed.size() + prefRows - 1) / Math.max(1, prefRows);
        // At least one column, so an empty grid still reserves one tile, which is 0 wide when the
        // tile width is computed.
        cols = Math.max(1, cols);
        return snapSpace(getInsets(me).width()) + cols * tileWidth(managed) + (cols - 1) * getHgap();
    }

    @Override
    public float computePrefHeight(ParentWidget me, float width) {
        List<Widget> managed = getManagedChildren(me);
        int rows = getOrientation() == Orientation.LANDSCAPE ? (managed.size() + prefCols - 1) / Math.max(1, prefCols)
                : prefRows;
        rows = Math.max(1, rows);
        return snapSpace(getInsets(me).height()) + rows * tileHeight(managed) + (rows - 1) * getVgap();
    }

    enum TConstraints implements Layout.Constraints {
        MARGIN, ALIGNMENT;

        @Override
        public Object valueOf(JMNode cfg) {
            switch (this) {
                case MARGIN:
                    return new Insets(cfg);
                case ALIGNMENT:
                    // Text that does not parse falls back to CENTER; a non-value node yields null,
                    // which removes the constraint.
                    return JMHelper.isValue(cfg) ? Pos.parse(((JMValue) cfg).asText(""), Pos.CENTER) : null;
                default:
                    return null;
            }
        }
    }
}
