/*
 * Draws through a PlayN CanvasImage that is created on first use, and sends the canvas only those
 * attributes of the current G2D state that differ from the ones it last sent. Every drawing call
 * goes through prepare, which brings the canvas up to getState() by comparing it with lastState,
 * and then issues the PlayN call. clipStart saves the canvas and pushes a copy of lastState, so
 * clipEnd can restore both together. Each clipStart therefore needs a matching clipEnd. Cache is
 * an offscreen variant whose size is clamped to at least 1×1 and which re-sends the saved state to
 * a resized canvas.
 */
package com.bralevo.ngm.uicore.graphic;

import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.fill.FillStyle;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.utils.tracking.Stats;

import java.util.ArrayDeque;
import java.util.Arrays;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;
import playn.core.TextLayout;

/**
 * Graphic context backed by a PlayN {@code Canvas} object.
 */
public class G2DCanvas extends G2D {
    
    private CanvasImage img;
    /**
     * Mirrors the attributes already set on the canvas, so applyState can skip setters whose value
     * has not changed. dispose hands it back through G2DState.release and sets it to null.
     */
    protected G2DState lastState = G2DState.take(new Transform2D());
    /**
     * Copies of lastState taken at each clipStart, matching the canvas save() stack.
     */
    private final ArrayDeque<G2DState> clipStates = new ArrayDeque<G2DState>();

    /**
     * Acquire canvas of context
     * @return Canvas object behind the graphic context.
     */
    public Canvas canvas() {
        // The image is created with width() and height() the first time it is needed. Cache
        // overrides both to return its clamped size.
        if (img == null) {
            setImage(PlayN.graphics().createImage(width(), height()));
        }
        return this.getImage().canvas();
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        // Releases the mirrored state before clearing the image texture and disposing the base
        // context.
        G2DState.release(lastState);
        lastState = null;
        Image image = getImage();
        if (image != null) image.clearTexture();
        super.dispose();
    }

    protected void setImage(CanvasImage img) {
        this.img = img;
    }

    public CanvasImage getImage() {
        return this.img;
    }

    /** {@inheritDoc} */
    @Override
    protected void onStart() {
        // Each start clears the canvas. In Cache this clears only the width()×height() area.
        clear();
    }

    /** {@inheritDoc} */
    @Override
    protected void onFinish() {}

    /**
     * Compares each attribute of state with lastState and calls the matching canvas setter only on
     * a difference, then copies state into lastState. Composite, line cap and line join are
     * compared by enum ordinal.
     */
    protected Canvas applyState(Canvas cvs, G2DState state) {
        G2DState lastState = this.lastState;

        if (lastState.getOpacity() != state.getOpacity()) {
            cvs.setAlpha(state.getOpacity());
        }

        if (lastState.getComposite().ordinal() != state.getComposite().ordinal()) {
            cvs.setCompositeOperation(state.getComposite().toPlayN());
        }

        boolean colorApplied = false;
        // A solid color is sent only when no fill style is set, because a fill style replaces the
        // canvas paint.
        if (lastState.getFillColor() != state.getFillColor() && state.getFillStyle() == null) {
            cvs.setFillColor(state.getFillColor());
            colorApplied = true;
        }

        FillStyle fillStyle = state.getFillStyle();
        // When the fill style goes from set to null, the color is re-sent even if it is unchanged.
        // For example, last has style S and red, new has no style and red: the first branch is
        // skipped, this branch finds null and sends red, replacing S's paint.
        if(lastState.getFillStyle() != fillStyle){
            if (fillStyle != null) {
                // canvas paint style over color
                fillStyle.applyTo(cvs);
            }
            else if (!colorApplied) {
                cvs.setFillColor(state.getFillColor());
            }
        }

        if (lastState.getStrokeColor() != state.getStrokeColor()) {
            cvs.setStrokeColor(state.getStrokeColor());
        }
        
        if (lastState.getStrokeWidth() != state.getStrokeWidth()) {
            cvs.setStrokeWidth(state.getStrokeWidth());
        }

        if (lastState.getLineCap().ordinal() != state.getLineCap().ordinal()) {
            cvs.setLineCap(state.getLineCap().toPlayN());
        }

        if (lastState.getLineJoin().ordinal() != state.getLineJoin().ordinal()) {
            cvs.setLineJoin(state.getLineJoin().toPlayN());
        }

        if (lastState.getMiterLimit() != state.getMiterLimit()) {
            cvs.setMiterLimit(state.getMiterLimit());
        }

        // Dash arrays are compared by content, so a new array with the same values sends nothing.
        // A changed offset alone re-sends both.
        if (!Arrays.equals(lastState.getDash(), state.getDash())
                || lastState.getDashOffset() != state.getDashOffset()) {
            cvs.setLineDash(state.getDashOffset(), state.getDash());
        }

        Transform2D t = state.transform();
        // The transform is replaced whole, not concatenated, so the canvas always holds exactly
        // the state's transform.
        if (!lastState.transform().equalsStrict(t)) {
            cvs.setTransform(t);
        }

        // Copies the values rather than the reference, so later changes to the G2D state are still
        // detected as differences.
        lastState.set(state);
        return cvs;
    }
    
    protected Canvas prepare() {
        return applyState(canvas(), this.getState());
    }

    protected void flush() {}

    /** {@inheritDoc} */
    @Override
    public void clipStart(float x, float y, float w, float h) {
        Canvas c = prepare();
        c.save();
        // Taken after prepare, so the copy matches the attributes the canvas holds at save().
        clipStates.push(G2DState.take(lastState));
        c.clipRect(x, y, w, h);
    }

    /** {@inheritDoc} */
    @Override
    public void clipStart(Shape shape) {
        // Rectangles take the clipRect path instead of building a canvas path.
        if (shape instanceof Rectangle) {
            Rectangle rect = (Rectangle) shape;
            clipStart(rect.x(), rect.y(), rect.width(), rect.height());
            return;
        }

        Canvas c = prepare();
        c.save();
        clipStates.push(G2DState.take(lastState));
        c.clip(shape.forCanvas(c));
    }

    /** {@inheritDoc} */
    @Override
    public void clipEnd() {
        // restore() returns the canvas attributes to their values at the matching save().
        canvas().restore();

        // The canvas is back to its attributes at clipStart, so lastState must match them.
        G2DState saved = clipStates.poll();
        // With no saved copy (an unmatched clipEnd), lastState is left as it was.
        if (saved != null) {
            lastState.set(saved);
            G2DState.release(saved);
        }

        // Restore canvas transform
        canvas().setTransform(lastState.transform());
    }

    /** {@inheritDoc} */
    @Override
    public void drawImage(Image image, float x, float y, float w, float h) {
        // Position and size are snapped before the cull test, so culling and drawing use the same
        // numbers.
        float snx = snapPos(x);
        float sny = snapPos(y);
        float snw = snapSize(w);
        float snh = snapSize(h);

        if (needPaint(image, snx, sny, snw, snh)) {
            // Read once, so paintStart and paintStop stay paired even if tracking is switched
            // during the draw.
            boolean stats = Stats.isActive();
            if (stats) {
                Stats.paintStart(image);
            }

            // Get canvas
            Canvas c = prepare();
            c.drawImage(image, snx, sny, snw, snh);

            flush();
            if (stats) {
                Stats.paintStop(image);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void drawImage(Image image, float x, float y, float w, float h, float sx, float sy, float sw, float sh) {
        float snx = snapPos(x);
        float sny = snapPos(y);
        float snw = snapSize(w);
        float snh = snapSize(h);
        float snsx = snapPos(sx);
        float snsy = snapPos(sy);
        float snsw = snapSize(sw);
        float snsh = snapSize(sh);

        // Culls with both the destination rectangle and the source rectangle, all snapped.
        if (!needPaint(image, snx, sny, snw, snh, snsx, snsy, snsw, snsh)) {
            return;
        }

        boolean stats = Stats.isActive();
        if (stats) {
            Stats.paintStart(image);
        }

        // Get canvas
        Canvas c = prepare();
        c.drawImage(image, snx, sny, snw, snh, snsx, snsy, snsw, snsh);

        flush();
        if (stats) {
            Stats.paintStop(image);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void fillText(TextLayout text, float x, float y) {
        Canvas cvs = prepare();
        cvs.fillText(text, x, y);
        flush();
    }

    /** {@inheritDoc} */
    @Override
    public void strokeText(TextLayout text, float x, float y) {
        Canvas cvs = prepare();
        cvs.strokeText(text, x, y);
        flush();
    }

    /** {@inheritDoc} */
    @Override
    public void clear() {
        // Goes through prepare so the canvas state is current before clearing.
        prepare().clear();
    }

    /** {@inheritDoc} */
    @Override
    public void clearRect(float x, float y, float width, float height) {
        prepare().clearRect(x, y, width, height);
        flush();
    }

    /** {@inheritDoc} */
    @Override
    public void strokeShape(Shape shape) {
        Canvas c = prepare();
        c.strokePath(shape.forCanvas(c));
        flush();
    }

    /** {@inheritDoc} */
    @Override
    public void fillShape(Shape path) {
        Canvas c = prepare();
        c.fillPath(path.forCanvas(c));
        flush();
    }

    /** {@inheritDoc} */
    @Override
    public void drawLine(float x0, float y0, float x1, float y1) {
        // Lines are culled by their endpoints before the canvas is prepared.
        if (needPaintLine(x0, y0, x1, y1)) {
            Canvas c = prepare();
            c.drawLine(x0, y0, x1, y1);
            flush();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void strokeRect(float x, float y, float w, float h) {
        if (needPaint(x, y, w, h)) {
            Canvas c = prepare();
            c.strokeRect(x, y, w, h);
            flush();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void fillRect(float x, float y, float w, float h) {
        if (needPaint(x, y, w, h)) {
            Canvas c = prepare();
            c.fillRect(x, y, w, h);
            flush();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void strokeCircle(float x, float y, float radius) {
        // Culled by the circle's bounding square. For example, centre (10,10) with radius 5 tests
        // needPaint(5,5,10,10).
        float d = radius*2f;
        if (needPaint(x - radius, y - radius, d, d)) {
            Canvas c = prepare();
            c.strokeCircle(x, y, radius);
            flush();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void fillCircle(float x, float y, float radius) {
        float d = radius*2f;
        if (needPaint(x - radius, y - radius, d, d)) {
            Canvas c = prepare();
            c.fillCircle(x, y, radius);
            flush();
        }
    }

    /** {@inheritDoc} */
    @Override
    public G2D backstage() {
        // This context offers no backstage.
        throw new UnsupportedOperationException("Not implemented");
    }

    /** {@inheritDoc} */
    @Override
    public G2DCache cache(int width, int height) {
        return new Cache(width, height);
    }

    //--------------------------------------------------------------------------
    //
    //  Caching implementation
    //
    //--------------------------------------------------------------------------

    public static class Cache extends G2DCanvas implements G2DCache {
        /**
         * Only stored and returned here. No drawing call in this class reads it.
         */
        private Bounds bounds;

        /**
         * Starts at 1×1 until the constructor's resize sets the real size.
         */
        private int width = 1, height = 1;

        public Cache(int width, int height) {
            // Creates the image at the clamped size, so canvas() never needs to create it later.
            resize(width, height);
        }

        /** {@inheritDoc} */
        @Override
        public G2D ctx() {
            return this;
        }

        /** {@inheritDoc} */
        @Override
        public G2D backstage() {
            throw new UnsupportedOperationException("Unsupported, use root G2D to get backstage context");
        }

        /** {@inheritDoc} */
        @Override
        public G2DCache cache(int width, int height) {
            throw new UnsupportedOperationException("Unsupported, use root G2D to create new G2DCache instances");
        }

        /** {@inheritDoc} */
        @Override
        public Bounds getBounds() {
            return bounds;
        }

        /** {@inheritDoc} */
        @Override
        public void setBounds(Bounds bounds) {
            this.bounds = bounds;
        }

        /** {@inheritDoc} */
        @Override
        public G2DCache resize(int w, int h) {
            // Clamps to at least 1 on each axis. For example, resize(0, 30) gives a 1×30 cache.
            width = Math.max(1, w);
            height = Math.max(1, h);


            CanvasImage img = this.getImage();
            if (img == null) {
                setImage(PlayN.graphics().createImage(width, height));
            } else if (img.width() != width || img.height() != height) {
                img.clearTexture();
                // resizeCanvas is called on the root G2D instance, and the texture of the old
                // image is cleared first.
                img = G2D.instance().resizeCanvas(img, width, height);

                // Reset last state so the saved state is fully reapplied to the new canvas
                G2DState st = G2DState.take(lastState);
                lastState.set(G2DState.IDENTITY);
                applyState(img.canvas(), st);
                setImage(img);
                G2DState.release(st);
            }

            return this;
        }

        /** {@inheritDoc} */
        @Override
        public void clear() {
            // Clears only the clamped cache area, not the whole canvas.
            prepare().clearRect(0, 0, width(), height());
        }

        /** {@inheritDoc} */
        @Override
        public int width() {
            // Overrides the base size so canvas() and clear use the clamped value.
            return width;
        }

        /** {@inheritDoc} */
        @Override
        public int height() {
            return height;
        }
    }  // class Cache

}
