/*
 * Decides whether a point counts as a hit by combining an optional shape test with an optional
 * per-pixel color test on an image slice. Both can be set in code or from a config node, and the
 * invert flag flips both tests at once.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.graphic.shapes.IShape;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ui.WebColor;
import com.bralevo.utils.Configurable;

public class HitMask implements Configurable<JMNode> {

    private IShape shape;
    private Slice slice;
    /**
     * Pixel color that counts as a hit in the slice test; it is kept unless setup finds a hitcolor
     * key.
     */
    private int hitColor = 0xFF000000;
    private boolean invert = false;

    public HitMask(JMNode cfg) {
        setup(cfg);
    }

    public HitMask(IShape shape, boolean invert) {
        setShape(shape);
        setInvert(invert);
    }

    public HitMask(Slice slice, int hitColor) {
        this.slice = slice;
        this.hitColor = hitColor;
    }

    public HitMask(IShape shape) {
        this(shape, false);
    }

    public HitMask(Slice slice) {
        this(slice, 0xFF000000);
    }

    @Override
    public void setup(JMNode cfg) {
        // Only keys present in the node are applied, so absent keys keep their current values.
        JMObject<JMNode> o = JMM.toObject(cfg);
        if (o.isValue("slice")) {
            setSlice(Resources.slice(o.getString("slice")));
        }
        if (o.isValue("hitcolor")) {
            setHitColor(WebColor.parse(o.getString("hitcolor")));
        }
        if (o.isValue("invert")) {
            setInvert(o.getBoolean("invert", false));
        }
    }

    public Slice getSlice() {
        return slice;
    }

    public void setSlice(Slice slice) {
        this.slice = slice;
    }

    public int getHitColor() {
        return hitColor;
    }

    public void setHitColor(int hitColor) {
        this.hitColor = hitColor;
    }

    public boolean isInvert() {
        return invert;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public IShape getShape() {
        return shape;
    }

    public void setShape(IShape shape) {
        this.shape = shape;
    }

    public boolean hitTest(final float x, final float y) {
        boolean inside = true;
        boolean hit = false;
        // The shape gate passes inside the shape normally, or outside it when invert is set; with
        // no shape it always passes.
        if (shape == null || shape.contains(x, y) != invert) {
            if (slice != null) {
                // Coordinates outside the slice bounds never hit, whatever invert says.
                if (x < 0 || y < 0 || x >= slice.width() || y >= slice.height()) {
                    inside = false;
                }
                if (inside) {
                    Integer color = slice.getRgb((int) x, (int) y);
                    // A null pixel never hits; otherwise the point hits when "matches hitColor"
                    // differs from invert, so a matching pixel hits with invert false and misses
                    // with invert true.
                    hit = !(color == null || (color == hitColor) == invert);
                }
            } else {
                // Without a slice, passing the shape gate alone counts as a hit.
                hit = true;
            }
        }
        return hit;
    }


}
