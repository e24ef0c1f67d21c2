package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.common.Slice;

/** A chip of the chips panel (or flying to a bet): its value in cents, its face and its highlight when selected. */
public class Chip extends InteractiveWidget {

    private final int value;
    private Slice slice;
    private Slice highlightSlice;
    private boolean selected;

    public Chip(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Slice getSlice() {
        return slice;
    }

    public void setSlice(Slice slice) {
        this.slice = slice;
        if (slice != null && width() == 0 && height() == 0) {
            setSize((int) slice.width(), (int) slice.height());
        }
        requestRepaint();
    }

    public void setHighlightSlice(Slice highlightSlice) {
        this.highlightSlice = highlightSlice;
        requestRepaint();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        requestRepaint();
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        if (slice != null) {
            g2d.drawSlice(slice, width(), height());
        }
        if (selected && highlightSlice != null) {
            g2d.drawSlice(highlightSlice, width(), height());
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + value + "]";
    }
}
