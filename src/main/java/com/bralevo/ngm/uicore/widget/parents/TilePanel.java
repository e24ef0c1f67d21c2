package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.layouts.TileLayout;
import com.bralevo.ui.device.Orientation;

/**
 * Displays elements in cells.
 * Consists of cells in a grid with a fixed size.
 * A child is placed in each cell in a grid with so much free space like a default cell size, but it can be any size above it or lesser by the set alignment attribute
 */
public class TilePanel extends Pane {

    /**
     * The constructor installs the TileLayout that every getLayout() cast below relies on.
     */
    public TilePanel() {
        setLayout(new TileLayout());
    }

    @Override
    public TileLayout getLayout() {
        // This cast throws ClassCastException if a layout of another type is set on this panel
        // later.
        return (TileLayout) super.getLayout();
    }

    /**
     * Alignment and margin are stored on the child before it is added. The two-argument overload
     * passes a null margin, the same value clearConstraints uses to reset it.
     */
    public void addChild(Widget child, Pos alignment, Insets margin) {
        setAlignment(child, alignment);
        setMargin(child, margin);
        addChildren(child);
    }

    public void addChild(Widget child, Pos alignment) {
        addChild(child, alignment, null);
    }

    public Orientation getOrientation() {
        return getLayout().getOrientation();
    }

    public void setOrientation(Orientation orientation) {
        getLayout().setOrientation(orientation);
    }

    /**
     * This reads the panel-wide alignment held by the layout. The static getAlignment(Widget)
     * reads a single child's constraint instead.
     */
    public Pos getAlignment() {
        return getLayout().getAlignment();
    }

    public void setAlignment(Pos alignment) {
        getLayout().setAlignment(alignment);
    }

    public float getHgap() {
        return getLayout().getHgap();
    }

    public void setHgap(float hgap) {
        getLayout().setHgap(hgap);
    }

    public float getVgap() {
        return getLayout().getVgap();
    }

    public void setVgap(float vgap) {
        getLayout().setVgap(vgap);
    }

    /**
     * These getters are final, so subclasses cannot change how the preferred grid size is
     * reported.
     */
    final public int getPrefCols() {
        return getLayout().getPrefCols();
    }

    final public int getPrefRows() {
        return getLayout().getPrefRows();
    }

    public void setPrefCols(int prefCols) {
        getLayout().setPrefCols(prefCols);
    }

    public void setPrefRows(int prefRows) {
        getLayout().setPrefRows(prefRows);
    }

    public float getPrefTileWidth() {
        return getLayout().getPrefTileWidth();
    }

    public void setPrefTileWidth(float prefTileWidth) {
        getLayout().setPrefTileWidth(prefTileWidth);
    }

    public float getPrefTileHeight() {
        return getLayout().getPrefTileHeight();
    }

    public void setPrefTileHeight(float prefTileHeight) {
        getLayout().setPrefTileHeight(prefTileHeight);
    }

    public Pos getTileAlignment() {
        return getLayout().getTileAlignment();
    }

    public void setTileAlignment(Pos tileAlignment) {
        getLayout().setTileAlignment(tileAlignment);
    }

    //<editor-fold defaultstate="collapsed" desc="Constraints">

    /**
     * Clear all customized constraints for the specified node.
     */
    public static void clearConstraints(Widget child) {
        // Passing null to both setters resets the only two constraints this panel keeps per child.
        setMargin(child, null);
        setAlignment(child, null);
    }

    /**
     * Gets the margin of the node, null for none
     */
    public static Insets getMargin(Widget child) {
        return TileLayout.getMargin(child);
    }

    /**
     * Sets the margin for the node
     */
    public static void setMargin(Widget child, Insets value) {
        TileLayout.setMargin(child, value);
    }

    /**
     * Gets the alignment of the node within the panel
     */
    public static Pos getAlignment(Widget child) {
        return TileLayout.getAlignment(child);
    }

    /**
     * Sets the alignment of the node within the panel
     */
    public static void setAlignment(Widget child, Pos value) {
        TileLayout.setAlignment(child, value);
    }

    //</editor-fold>
}
