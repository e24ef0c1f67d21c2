/*
 * Draws an ordered list of vector items, each with its own transform, fill and stroke, stretched
 * from the widget's preferred size to its actual size. onResize computes the scale factors that
 * paint applies before each item's transform. List order is paint order, so later items cover
 * earlier ones, and itemAt searches from the end so the topmost item wins.
 */
package com.bralevo.ngm.uicore.widget.graphics;

import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.shapes.Transforms;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Region;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class VectorImage extends Region {

    /**
     * Scale factors from onResize, actual size over preferred size: preferred width 100 at width
     * 200 gives 2, and -1 as preferred size gives 1.
     */
    float sx, sy;

    protected List<VectorItem> items = new ArrayList<>();

    protected VectorImage() {
        getRenderer().setCacheOne();
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        for (VectorItem item : items) {
            // save and restore wrap each item so its scale, transform, opacity and colors do not
            // carry into the next one.
            g2d.save();
            G2DState state = g2d.getState();
            state.transform().scale(sx, sy);
            state.transform(item.getTransform());
            // A zero color or opacity skips the fill; the stroke also needs a positive width and
            // is drawn after the fill so it lies on top.
            if (item.getFillColor() != 0 && item.getFillOpacity() > 0) {
                state.setOpacity(item.getFillOpacity());
                state.setFillColor(item.getFillColor());
                g2d.fillShape(item.getShape());
            }
            if (item.getStrokeColor() != 0 && item.getStrokeOpacity() > 0 && item.getStrokeWidth() > 0) {
                state.setOpacity(item.getStrokeOpacity());
                state.setStrokeColor(item.getStrokeColor()).setStrokeWidth(item.getStrokeWidth());
                g2d.strokeShape(item.getShape());
            }
            g2d.restore();
        }
    }

    @Override
    protected void onResize() {
        super.onResize();
        if (getPrefWidth() != -1) {
            sx = width() / getPrefWidth();
        } else {
            sx = 1;
        }
        if (getPrefHeight() != -1) {
            sy = height() / getPrefHeight();
        } else {
            sy = 1;
        }
    }

    @Override
    public Bounds getGraphicBounds(Widget.GBType type) {
        Bounds b = getLayoutBounds();
        // Pads the layout bounds by 5 on each side whatever the type: (0, 0, 100, 50) becomes (-5,
        // -5, 110, 60).
        return new Bounds(b.minX()-5,b.minY()-5,b.width()+10,b.height()+10);
    }

    public List<VectorItem> itemLookup(String id) {
        List<VectorItem> result = new ArrayList<VectorItem>();
        for (VectorItem item : items) {
            if (id.equals(item.getId())) {
                result.add(item);
            }
        }
        return result;
    }

    public List<VectorItem> allItems() {
        // Returns the backing list itself, so changes made through it change what is painted.
        return items;
    }

    public List<VectorItem> itemsAt(IPoint2D point) {
        List<VectorItem> result = new ArrayList<VectorItem>();
        for (VectorItem item : items) {
            // Each shape is tested under its item transform alone, without the sx and sy scaling
            // that paint applies.
            if (Transforms.createTransformedShape(item.getTransform(), item.getShape()).contains(point)) {
                result.add(item);
            }
        }
        return result;
    }

    public List<VectorItem> itemsAt(float x, float y) {
        return itemsAt(new Point2D(x, y));
    }

    public VectorItem itemAt(IPoint2D point) {
        VectorItem item;
        for (int i = items.size() - 1; i >= 0; i--) {
            item = itemAt(i);
            if (Transforms.createTransformedShape(item.getTransform(), item.getShape()).contains(point)) {
                return item;
            }
        }
        return null;
    }

    public VectorItem itemAt(float x, float y) {
        return itemAt(new Point2D(x, y));
    }

    public VectorItem itemAt(int position) {
        // A position at or past the end gives null.
        return items.size() > position ? items.get(position) : null;
    }

    public void addItem(VectorItem item, int position) {
        items.add(position, item);
    }

    public void addItem(VectorItem item) {
        items.add(item);
    }

    public void addItems(VectorItem... array) {
        items.addAll(Arrays.asList(array));
    }

    public void clearItems() {
        items.clear();
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void removeItem(VectorItem item) {
        items.remove(item);
    }

    public void toFront(VectorItem item) {
        if (items.contains(item)) {
            // Shifts every later item one step left and puts the item last, on top: [A, B, C, D]
            // with B becomes [A, C, D, B]; an item not in the list leaves it unchanged.
            for (int i = items.indexOf(item); i < items.size() - 1; ++i) {
                items.set(i, items.get(i + 1));
            }
            items.set(items.size() - 1, item);
        }
    }

}
