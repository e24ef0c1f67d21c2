/*
 * Abstract 2D drawing context with process-wide static settings and a lazily created default
 * instance. The static mode, snap and image switches feed the needPaint guards that backends
 * consult before drawing. Each instance keeps a stack of drawing states; the convenience methods
 * write colors into the top state, and drawSlice pushes a state to offset, rotate, flip and scale
 * a slice before handing it to the shared nine-slice painter. Static text helpers lay out a
 * TextBlock line by line on a PlayN Canvas and fake shadows and outlines through repeated fills.
 */
package com.bralevo.ngm.uicore.graphic;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.FlipDir;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.RadialDir;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.common.G2DStateStack;
import com.bralevo.ngm.uicore.graphic.fill.Repetition.XY;
import com.bralevo.ngm.uicore.graphic.paint.DefaultSlicePainter;
import com.bralevo.ngm.uicore.graphic.paint.SlicePainter;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ui.Color;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;
import playn.core.TextLayout;
import playn.core.util.TextBlock;

/**
 * Simple redefined API for graphical context.
 */
public abstract class G2D {

    /**
     * Chooses how invalid sizes are handled: the image guards throw in STRICT and only log in
     * QUIRKS, while the shape guard rejects bad sizes only in QUIRKS.
     */
    public static enum MODE {
        STRICT,
        QUIRKS;
        public boolean isStrict() {
            return this == STRICT;
        }
        public boolean isQuirks() {
            return this == QUIRKS;
        }
    }

    protected final static Log log = Logger.getLogger(G2D.class);

    /**
     * Shared by every context; the default is QUIRKS, so bad sizes are logged instead of thrown.
     */
    private static MODE mode = MODE.QUIRKS;

    private static boolean snapToPixel = false;
    /**
     * Cleared by disableImages(true); the image guards still let CanvasImage sources through, so
     * off-screen content keeps drawing.
     */
    protected static boolean drawImages = true;

    /**
     * Both images are built on first request and cached. They are snapshots made through whichever
     * context instance() returned at that time.
     */
    private static Image EMPTY_IMAGE;
    private static Image ERROR_IMAGE;

    /** Drawing nine slice images */
    private static SlicePainter slicePainter;

    /**
     * Default context: set by use(), or created as a G2DSurface on first demand.
     */
    private static G2D rootInstance;

    public static MODE getMode() {
        return mode;
    }

    public static void setMode(MODE mode) {
        G2D.mode = mode;
    }

    public static void disableImages(boolean disable) {
        drawImages = !disable;
    }

    public static boolean isDrawImages() {
        return drawImages;
    }

    public static Image emptyImage() {
        if (EMPTY_IMAGE == null) {
            EMPTY_IMAGE = snapshot(PlayN.graphics().createImage(1, 1));
        }
        return EMPTY_IMAGE;
    }

    /**
     * The first call builds the red framed " ERROR" image, which needs instance() and a working
     * cache.
     */
    public static Image errorImage() {
        if (ERROR_IMAGE == null) {
            ERROR_IMAGE = snapshot(createErrorImage());
        }
        return ERROR_IMAGE;
    }

    /**
     * Delegates to the current default context, so the result depends on which G2D use()
     * installed.
     */
    public static Image snapshot(Image image) {
        return instance().snapshotImage(image);
    }

    public static boolean isSnapToPixel() {
        return snapToPixel;
    }

    public static void setSnapToPixel(boolean snapToPixel) {
        G2D.snapToPixel = snapToPixel;
    }

    /**
     * Rounding goes through MathUtils.round only while snapping is on; otherwise the value passes
     * through unchanged. snapSize follows the same rule.
     */
    public static float snapPos(float val) {
        return isSnapToPixel() ? MathUtils.round(val) : val;
    }

    public static float snapSize(float val) {
        return isSnapToPixel() ? MathUtils.round(val) : val;
    }

    /**
     * The slice painter is static and shared. The first context constructed creates it through the
     * overridable createSlicePainter, and every later instance reuses it, even one that overrides
     * that factory.
     */
    protected G2D() {
        if (slicePainter == null) {
            slicePainter = createSlicePainter();
        }
    }

    protected SlicePainter createSlicePainter() {
        return new DefaultSlicePainter(log);
    }

    /**
     * Disposes this graphical context.
     * @deprecated Use {@link #dispose()}
     */
    @Deprecated
    public void reset() {
        // Kept only as an alias that forwards to dispose, which is empty in this class.
        dispose();
    }

    public void dispose() {

    }

    public boolean isReady() {
        return true;
    }

    public int width() {
        return PlayN.graphics().width();
    }

    public int height() {
        return PlayN.graphics().height();
    }

    /**
     * A CanvasImage is swapped for its snapshot(); any other image is returned unchanged.
     */
    public Image snapshotImage(Image image) {
        return (image instanceof CanvasImage) ? ((CanvasImage) image).snapshot() : image;
    }

    //  methods for interactive usage of drawing contexts
    public final void start() {
        // start is final, so subclasses can add behavior only through this hook; finish works the
        // same way with onFinish.
        onStart();
    }
    protected void onStart() {}

    public final void finish() {
        onFinish();
    }
    protected void onFinish() {}

    // methods for enabling/disabling outer repainting
    public boolean needRepaint() {
        return true;
    }

    /**
     * Returns false while the image is not ready, so unloaded images are skipped without a
     * message. For a ready image, w or h <= 0 logs in QUIRKS and throws in STRICT; otherwise it
     * paints if images are enabled or the image is a CanvasImage. Example: w=0 in QUIRKS logs and
     * returns false.
     */
    protected boolean needPaint(Image image, float x, float y, float w, float h) {
        boolean painted = false;
        if (image.isReady()) {
            if (w <= 0 || h <= 0) {
                String src = "image:" + image + "\nx:" + x + " y:" + y + " w:" + w + " h:" + h;
                if (getMode().isQuirks()) {
                    log.warn("Quirk detected: " + src);
                } else {
                    throw new IllegalArgumentException("[G2D] Invalid dimensions: " + src);
                }
            } else {
                painted = isDrawImages() || image instanceof CanvasImage;
            }
        }
        return painted;
    }

    /**
     * A source rectangle past the image edge, such as sx=40 with sw=20 on a 50-wide image, only
     * logs a warning and returns false, even in STRICT. Non-positive sizes or a negative source
     * origin follow the QUIRKS/STRICT rule.
     */
    protected boolean needPaint(Image image, float x, float y, float w, float h,
                                float sx, float sy, float sw, float sh) {

        boolean painted = false;
        if (image.isReady()) {
            if (sx + sw > image.width() || sy + sh > image.height()) {
                String src = "image:" + image + "\n" +
                        "x:" + x + " y:" + y + " w:" + w + " h:" + h + ", " +
                        "sx:" + sx + " sy:" + sy + " sw:" + sw + " sh:" + sh;
                log.warn("Source out of range image: " + src);
            } else if (w <= 0 || h <= 0 || sx < 0 || sy < 0 || sw <= 0 || sh <= 0) {
                String src = "image:" + image + "\n" +
                        "x:" + x + " y:" + y + " w:" + w + " h:" + h + ", " +
                        "sx:" + sx + " sy:" + sy + " sw:" + sw + " sh:" + sh;
                if (getMode().isQuirks()) {
                    log.warn("Quirk detected: " + src);
                } else {
                    throw new IllegalArgumentException("[G2D] Invalid dimensions: " + src);
                }
            } else {
                painted = isDrawImages() || image instanceof CanvasImage;
            }
        }
        return painted;
    }

    /**
     * Only QUIRKS rejects w or h <= 0 here; in STRICT this guard always returns true and leaves
     * the call to the backend.
     */
    protected boolean needPaint(float x, float y, float w, float h) {
        boolean painted = true;
        if (getMode().isQuirks() && (w <= 0 || h <= 0)) {
            log.warn("Quirk detected: x:" + x + " y:" + y + " w:" + w + " h:" + h);
            painted = false;
        }
        return painted;
    }

    protected boolean needPaintLine(float x0, float y0, float x1, float y1) {
        return true;
    }

    //  basics operations : state management, transform, draw image
    public abstract G2D backstage();

    /**
     * Field initializers run in textual order, so this transform already exists when the state
     * stack below is built from it.
     */
    protected Transform2D root_transform = new Transform2D();

    private G2DStateStack stateStack = new G2DStateStack(root_transform);

    /**
     * Two units on every side, used as the nine-slice border when a failed slice is replaced by
     * errorImage().
     */
    protected Insets errorBorder = new Insets(2.0f);

    /**
     * The convenience draw methods write colors and widths into this top state, so those settings
     * affect later draws until restore().
     */
    public G2DState getState() {
        return stateStack.get();
    }

    public Transform2D getTransform() {
        return getState().transform();
    }

    /**
     * Each save must be matched by a restore, as drawSlice does around its transform changes.
     */
    public G2DState save() {
        return stateStack.save();
    }

    public G2DState restore() {
        return stateStack.restore();
    }

    /**
     * Draws at the image's natural size; drawImage(image) adds the origin 0,0.
     */
    public void drawImage(Image image , float x, float y) {
        drawImage(image, x, y, image.width(), image.height());
    }

    public void drawImage(Image image) {
        drawImage(image, 0,0);
    }

    public abstract void drawImage(Image image , float x, float y, float w, float h);

    public abstract void drawImage(Image image , float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh);

    public abstract void clear();
    public abstract void clearRect(float x, float y, float w, float h);

    public abstract void drawLine(float x0, float y0, float x1, float y1);

    public void strokeCircle(float x, float y, float radius) {}

    public void fillCircle(float x, float y, float radius) {}

    /**
     * Convenience method to set color,thickness and draw line.
     * @deprecated replaced by {@link #strokeShape(Shape, int, float)}
     * @param color Color {@link Color}
     * @param width Thickness of this line. Can be <code>0</code>
     */
    @Deprecated
    public void drawLine(float x0, float y0, float x1, float y1, int color, float width) {
        // There is no save or restore here, so the new color and width stay in the current state
        // after the line is drawn.
        getState().setStrokeColor(color)
                .setStrokeWidth(width);
        drawLine(x0, y0, x1, y1);
    }

    public abstract void strokeRect(float x, float y, float w, float h);

    public abstract void fillRect(float x, float y, float w, float h);

    public abstract void strokeShape(Shape path);

    public abstract void fillShape(Shape path);

    /**
     * Convenience method to stroke shape with thickness and color.
     * @param color Color {@link Color}
     * @param width Thickness of this line. Can be <code>0</code>
     */
    public void strokeShape(Shape path, int color, float width) {
        // Like the deprecated drawLine, this leaves the stroke color and width in the current
        // state.
        getState().setStrokeColor(color)
                .setStrokeWidth(width);
        strokeShape(path);
    }

    /**
     * Convenience method to fill rect with color.
     * @param color Color
     */
    public void fillRect(float x, float y, float w, float h, int color) {
        // The fill color stays set for later fills; fillShape(path, color) behaves the same way.
        getState().setFillColor(color);
        fillRect(x, y, w, h);
    }

    /**
     * Convenience method to fill shape with color
     * @param color Color
     */
    public void fillShape(Shape path, int color) {
        getState().setFillColor(color);
        fillShape(path);
    }

    public abstract void clipStart(float x, float y, float w, float h);

    public abstract void clipStart(Shape path);

    public abstract void clipEnd();

    /**
     * Define an off-screen canvas of requested size
     * @param w width
     * @param h height
     * @return newly created off-screen canvas
     */
    public abstract G2DCache cache(int w, int h);

    /**
     * Define an off-screen canvas
     * @return newly created off-screen canvas
     */
    public static G2DCache createCache(int w, int h) {
        // Delegates to the default context, so the cache type comes from whichever G2D is
        // installed.
        return instance().cache(w, h);
    }

    public static G2DCache createCache() {
        // Smallest possible cache; callers can enlarge it later with G2DCache.resize.
        return instance().cache(1, 1);
    }

    /**
     * Clears the old canvas's texture when there is one, then returns a new blank image of the
     * requested size; the old pixels are not carried over.
     */
    public CanvasImage resizeCanvas(CanvasImage img, int w, int h) {
        if(img != null) {
            img.clearTexture();
        }
        return PlayN.graphics().createImage(w, h);
    }

    //  nine-slice support
    public void drawImage(Image image, float x, float y, float w, float h, Insets border, Insets insets, XY repeat,
                                  float sx, float sy, float sw, float sh) {
        // Every nine-slice draw goes through the shared slicePainter, with this context passed as
        // the target.
        slicePainter.paintSlice(this, image, x, y, w, h, border, insets, repeat, sx, sy, sw, sh);
    }

    public void drawImage(Image image, float x, float y, float w, float h, Insets border, Insets insets, XY repeat) {
        // Uses the whole image as the source rectangle.
        drawImage(image, x, y, w, h, border, insets, repeat, 0,0, image.width(), image.height());
    }

    public void drawSlice(Slice slice) {
        // Each shorter overload fills in a default, ending with origin 0,0, STRETCH repetition and
        // the slice's own border and insets.
        drawSlice(slice, slice.width(), slice.height());
    }

    public void drawSlice(Slice slice, float w, float h) {
        drawSlice(slice, 0, 0, w, h);
    }

    public void drawSlice(Slice slice, float x, float y, float w, float h) {
        drawSlice(slice, x, y, w, h, XY.STRETCH);
    }

    public void drawSlice(Slice slice, float x, float y, float w, float h, XY repeat) {
        // The source rectangle is the slice's original size; the border is passed only when
        // slice.isBorder() is true.
        IPoint2D srcSize = slice.getOriginalSize();
        drawSlice(slice, x, y, w, h,
                slice.isBorder() ? slice.getBorder() : null,
                slice.getInsets(), repeat, 0,0, srcSize.x(), srcSize.y());
    }

    public void drawSlice(Slice slice, float x, float y, float w, float h, Insets border, Insets insets, XY repeat, float sx, float sy,
                                  float sw, float sh) {
        // Nothing is drawn until the slice is ready.
        if (slice.isReady()) {
            if (slice.hasError()) {
                // A failed slice is replaced by the error image stretched over the target box,
                // sliced with errorBorder and no insets.
                drawImage(errorImage(), x, y, w, h, errorBorder, Insets.EMPTY, repeat, 0,0,
                        errorImage().width(), errorImage().height());
                return;
            }

            IPoint2D dstSize = slice.size();
            IPoint2D offset = slice.offset();
            RadialDir rotation = slice.getRotation();
            // Only the local copy is swapped; the clockwise test below still reads the unswapped
            // slice.getRotation().
            rotation = rotation == null ? null : rotation.swap();
            FlipDir flip = slice.getFlip();

            // The transform work is skipped only when there is no flip, no rotation, a zero offset
            // and a slice size equal to the source size; the image is then drawn straight into x,
            // y, w, h.
            boolean transformDst = !(flip == null && rotation == null && offset.equals(0, 0) && dstSize.equals(sw, sh));

            float dx = x, dy = y, dw = w, dh = h;

            if (transformDst) {
                // The ratios map slice units into the target box. Example: a 100x50 slice drawn at
                // w=200, h=100 gives wr=2 and hr=2, so an offset of (5,3) moves the origin by
                // (10,6) and a 40x20 source becomes 80x40.
                float wr = w / dstSize.x();
                float hr = h / dstSize.y();
                dx = x + (offset.x() * wr);
                dy = y + (offset.y() * hr);

                // The state is pushed before the transform is changed, so the restore after
                // drawing undoes the rotation and flip.
                save();
                Transform2D transform = getTransform();

                if (rotation != null) {
                    // Under rotation the ratios are crossed: sw=40, sh=20, wr=2, hr=1 give dw=40
                    // and dh=40.
                    dw = sw * hr;
                    dh = sh * wr;
                    // A clockwise slice is translated down by dw, and any other rotation right by
                    // dh, before the transform rotates about (dx, dy).
                    if (slice.getRotation() == RadialDir.CLOCKWISE) {
                        transform.translate(0, dw);
                    } else {
                        transform.translate(dh, 0);
                    }
                    transform.rotate(rotation.radians(), dx, dy);
                } else {
                    dw = sw * wr;
                    dh = sh * hr;
                }

                // Each flip mirrors the image about dx and/or dy with a -1 scale and first
                // translates by dw and/or dh to offset that mirroring.
                if (flip != null) {
                    switch (flip) {
                        case X:
                            transform.translate(dw ,0);
                            transform.scale(-1 ,1 ,dx, 0);
                            break;
                        case Y:
                            transform.translate(0, dh);
                            transform.scale(1 ,-1, 0, dy);
                            break;
                        case XY:
                            transform.translate(dw, dh);
                            transform.scale(-1, -1, dx, dy);
                            break;
                    }
                }
            }

            drawImage(slice.getImage(), dx, dy, dw, dh, border, insets, repeat, sx, sy, sw, sh);

            // The state is popped only when it was pushed, which keeps save and restore balanced.
            if (transformDst) {
                restore();
            }
        }
    }

    @Deprecated
    public void drawBackground(Background background, float x, float y, float w, float h) {
        // A null background draws nothing.
        if (background != null) {
            background.paint(this, x, y, w, h);
        }
    }

    /* ********************************************
     *              Text drawing
     ********************************************** */

    public void fillText(TextLayout text, float x, float y) {

    }

    public void strokeText(TextLayout text, float x, float y) {

    }

    /**
     * Lines start at y plus the block's bounds y and move down by ascent + descent + leading. Each
     * line's x adds the bounds x and align.offset of the block width and that line's width.
     */
    public static void strokeText(Canvas canvas, TextBlock b, HPos align, float x, float y) {
        float sy = y + b.bounds.y();
        for (TextLayout line : b.lines) {
            float sx = b.bounds.x() + x + align.offset(b.textWidth(), line.width());
            canvas.strokeText(line, sx, sy);
            sy += line.ascent() + line.descent() + line.leading();
        }
    }

    public static void fillText(Canvas canvas, TextBlock b, HPos align, float x, float y) {
        // Same line walk as strokeText, but each line is filled instead of stroked.
        float sy = y + b.bounds.y();
        for (TextLayout line : b.lines) {
            float sx = b.bounds.x() + x + align.offset(b.textWidth(), line.width());
            canvas.fillText(line, sx, sy);
            sy += line.ascent() + line.descent() + line.leading();
        }
    }

    /**
     * The origin is shifted by the stroke thickness so the outline is not cut off. All
     * positions are divided by sx/sy for a canvas already scaled by them. For example, ox=10,
     * thickness 2 and sx=2 give x=12 and scx=6.
     */
    public static void drawText(Canvas canvas, float ox, float oy, TextFormat format, TextBlock layout,
                                HPos align, float sx, float sy) {
        float thickness = format.hasStroke() ? format.getStroke().getThickness() : 0;
        float x = ox + thickness;
        float y = oy + thickness;

        float scx = x / sx;
        float scy = y / sy;

        // The shadow is filled first, so the stroke and text passes paint over it; its integer
        // offset is added before dividing by the scale.
        if (format.hasShadow()) {
            canvas.setFillColor(format.getShadow().getColor());

            int[] offset = format.getShadow().getOffset();
            float shx = (offset[0] + x) / sx;
            float shy = (offset[1] + y) / sy;
            G2D.fillText(canvas, layout, align, shx, shy);
        }

        if (format.hasStroke()) {
            // The outline is faked by eight fills in the stroke color, shifted by plus or minus
            // the thickness on each axis. With ox=10, thickness 2 and sx=2: x=12, mtscx=(12-2)/2=5
            // and ptscx=(12+2)/2=7.
            float ptscx = (x + thickness) / sx;
            float ptscy = (y + thickness) / sy;
            float mtscx = (x - thickness) / sx;
            float mtscy = (y - thickness) / sy;

            canvas.setFillColor(format.getStroke().getColor());

            G2D.fillText(canvas, layout, align, mtscx, scy);
            G2D.fillText(canvas, layout, align, ptscx, scy);
            G2D.fillText(canvas, layout, align, scx, mtscy);
            G2D.fillText(canvas, layout, align, scx, ptscy);
            G2D.fillText(canvas, layout, align, mtscx, mtscy);
            G2D.fillText(canvas, layout, align, mtscx, ptscy);
            G2D.fillText(canvas, layout, align, ptscx, mtscy);
            G2D.fillText(canvas, layout, align, ptscx, ptscy);
        }

        // The main fill comes last and is skipped entirely for a transparent color, which leaves
        // only the shadow and the outline.
        if (!Color.isTransparent(format.getColor())) {
            canvas.setFillColor(format.getColor());
            G2D.fillText(canvas, layout, align, scx, scy);
        }
    }

    /* ********************************************
     *              Private methods
     ********************************************** */

    private static Image createErrorImage() {
        // Built through createCache, so the default context must be usable the first time
        // errorImage() is called.
        G2DCache cache = createCache(50, 50);

        G2D ctx = cache.ctx();
        // opaque red
        ctx.getState().setStrokeColor(0xFFFF0000);
        // Outlines the rectangle from (0,0) to (width-1, height-1) of the 50x50 cache.
        ctx.strokeRect(0, 0, ctx.width() - 1, ctx.height() - 1);

        com.bralevo.ngm.uicore.graphic.text.TextLayout layout = new TextFormat()
                .setColor(0xFFFF0000)
                .getLayout(" ERROR", 300);
        IPoint2D bounds = layout.getBounds(null);
        // The scale factors stretch the text bounds to fill the cache; bounds of 100x25 would give
        // sx=0.5 and sy=2.
        float sx = ctx.width() / bounds.x();
        float sy = ctx.height() / bounds.y();

        // The context transform is scaled, and the same factors go to drawText, which divides
        // positions by them.
        ctx.getTransform().scale(sx, sy);
        layout.drawText(ctx, 0, 0, HPos.CENTER, sx, sy);

        return cache.getImage();
    }

    /* ********************************************
     *             Singleton instance
     ********************************************** */

    /**
     * Set user-defined implementation as default graphical context
     */
    public static void use(G2D g2d) {
        // Only the default is replaced; the cached empty and error images keep what the previous
        // context produced.
        rootInstance = g2d;
    }

    /**
     * Return currently used default graphical context
     */
    public static G2D instance() {
        // Not synchronized; the first caller creates the default G2DSurface.
        if (rootInstance == null) {
            rootInstance = defaultImpl();
        }
        return rootInstance;
    }

    private static G2D defaultImpl() {
        return new G2DSurface();
    }

    /* ********************************************
     *                Object methods
     ********************************************** */

    @Override
    public String toString() {
        return Reflection.simpleName(this);
    }
}
