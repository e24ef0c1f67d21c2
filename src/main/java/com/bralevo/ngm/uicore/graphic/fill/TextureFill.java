/*
 * Fills an area with a Slice laid out by a per-axis Repetition.XY mode at a given opacity, and
 * reports the slice's own sizes for layout. fill applies the alpha inside a saved drawing state
 * and draws the slice directly, or, when a shape is given, into an offscreen image clipped to that
 * shape which is then copied to the target. asString writes the slice id plus only the settings
 * that differ from the defaults.
 */
package com.bralevo.ngm.uicore.graphic.fill;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DCanvas;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.resources.Slice;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Pattern;
import playn.core.PlayN;

public class TextureFill extends FillPattern {

    protected float alpha = 1;
    protected Slice slice;
    protected Repetition.XY repeat;

    /**
     * Only slice is checked; a null repeat makes rx and ry throw when called.
     */
    public TextureFill(Slice slice, Repetition.XY repeat, float alpha) {
        if (slice == null) throw new IllegalArgumentException("Slice can't be null");
        this.slice = slice;
        this.repeat = repeat;
        this.alpha = alpha;
    }

    public TextureFill(Slice slice, Repetition.XY repeat) {
        this(slice, repeat, 1);
    }

    /**
     * Defaults to STRETCH on both axes at full opacity, the same defaults asString leaves out.
     */
    public TextureFill(Slice slice) {
        this(slice, Repetition.XY.STRETCH);
    }

    public Slice slice() {
        return slice;
    }

    public Repetition.XY repeat() {
        return repeat;
    }

    public Repetition rx() {
        return repeat.x();
    }

    public Repetition ry() {
        return repeat.y();
    }

    public float alpha() {
        return alpha;
    }

    @Override
    public float getMinWidth() {
        return slice.getMinWidth();
    }

    @Override
    public float getMinHeight() {
        return slice.getMinHeight();
    }

    @Override
    public float getPrefWidth() {
        return slice.width();
    }

    @Override
    public float getPrefHeight() {
        return slice.height();
    }

    @Override
    public void fill(G2D g2d, float tx, float ty, float w, float h, Shape shape) {
        // An empty or negative area returns before saving state, so no save is left unmatched and
        // no zero-size image is created.
        if (w <= 0 || h <= 0) return;
        // The save/restore pair keeps the alpha from leaking into later drawing.
        G2DState state = g2d.save();
        state.alpha(alpha());
        if (shape == null) {
            g2d.drawSlice(slice(), tx, ty, w, h, repeat());
        } else {
            // draw the slice into an offscreen image clipped by the shape, then blit it
            CanvasImage img = PlayN.graphics().createImage(w, h);
            CanvasAdapter cache = new CanvasAdapter(img);
            Canvas c = img.canvas();
            // The clip is set before drawing so the slice is masked to the shape.
            c.clip(fitShape(0, 0, w, h, shape).forCanvas(c));
            cache.drawSlice(slice(), 0, 0, w, h, repeat());
            g2d.drawImage(img, tx, ty);
        }
        g2d.restore();
    }

    @Override
    public String asString() {
        StringBuilder sb = new StringBuilder();
        if (slice != null) {
            sb.append(slice.getId());
        }
        // For example, slice id "wood" with REPEAT_SPACE and alpha 0.5 gives "wood repeat-space
        // 0.5".
        if (repeat != Repetition.XY.STRETCH) {
            sb.append(' ').append(repeat);
        }
        if (alpha != 1) {
            sb.append(' ').append(alpha);
        }
        return sb.toString();
    }
    
    /** G2D canvas that draws onto the canvas of a {@link CanvasImage}. */
    static class CanvasAdapter extends G2DCanvas {
        private CanvasImage image;
    
        CanvasAdapter(CanvasImage image) {
            this.image = image;
        }
    
        /**
         * Drawing through the adapter therefore lands on the offscreen image.
         */
        @Override
        public Canvas canvas() {
            return image.canvas();
        }
    
        public Pattern getFillPattern(TextureFill fp, float tx, float ty, float w, float h, Insets radius) {
            image = PlayN.graphics().createImage(w, h);
            return image.snapshot().toPattern();
        }
    }

}
