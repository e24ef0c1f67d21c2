/*
 * Lays out a string with a TextFormat, renders it into a cached image and draws that image aligned
 * in a box. Setters record changes in two counters: layout requests, consumed one at a time as the
 * inner Measurements rebuilds the layout and bounds, and redraw requests, consumed by each render.
 * paint renders only while redraws are pending, choosing render, which keeps the text at its
 * natural scale, or renderFit, which scales it to the box by the fit flags, then draws the used
 * part of the cached surface. Every instance joins a static list so font reloads and cache
 * invalidation can mark them all for relayout.
 */
package com.bralevo.ngm.uicore.graphic.paint;

import com.bralevo.ngm.uicore.common.Bias;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.VPos;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DCache;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.text.TextLayout;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.listeners.InvalidationListener;

import java.util.ArrayList;
import java.util.List;

import playn.core.Image;

public class TextPainter {

    static final String EMPTY_STR = "";
    /**
     * paint draws nothing when either side of the box is at most this many units.
     */
    static final int MIN_PAINT_SIZE = 3;

    /**
     * Fit flags combine as bits; isFitEnabled treats any value above fitUnproportional as enabled,
     * so fitUnproportional alone leaves fitting off.
     */
    public static final int fitGrow = 0x02;
    public static final int fitShrink = 0x04;
    public static final int fitUnproportional = 0x01;

    /**
     * Registry walked by the static invalidation methods; entries leave only through destroy or
     * reset, so a painter that is never destroyed stays reachable.
     */
    private static List<TextPainter> allPainters = new ArrayList<TextPainter>();
    public static boolean DEBUG = false;

    /**
     * Lazily rebuilt layout and bounds for the enclosing painter's current text, format and wrap
     * width; each getter refreshes before answering.
     */
    public class Measurements {
        private TextLayout textLayout;
        private IPoint2D boundsText = new Point2D(0, 0);
        private IPoint2D firstCharBounds = new Point2D(0, 0);
        private final IPoint2D textBounds = new Point2D(0, 0);
        private String firstChar = null;

        /**
         * Rebuilds while layoutRequests is non-zero or no layout exists, consuming one request per
         * rebuild, so a counter raised from 0 by 2 forces rebuilds on the next two reads. The
         * first character is measured unwrapped and only re-measured when it changes; empty text
         * zeroes all bounds.
         */
        protected void update() {
            if ((layoutRequests != 0) || (textLayout == null)) {
                String text = getText();
                TextFormat format = getFormat();
                textLayout = format.getLayout(text, wrapWidth());
                layoutRequests--;

                if (!text.equals(EMPTY_STR)) {
                    textLayout.getBounds(textBounds);

                    String nfc = text.substring(0, 1);
                    if (!nfc.equals(firstChar)) {
                        setFirstCharBounds(format.getBounds(nfc, Float.MAX_VALUE));
                        firstChar = nfc;
                    }
                } else {
                    textBounds.set(Point2D.ZERO);
                    boundsText.set(Point2D.ZERO);
                    setFirstCharBounds(Point2D.ZERO);

                    firstChar = null;
                }
            }
        }

        protected void setFirstCharBounds(IPoint2D b) {
            firstCharBounds.set(b);
        }

        public IPoint2D getFirstCharBounds() {
            update();
            return firstCharBounds;
        }

        public IPoint2D getTextBounds() {
            update();
            return textBounds;
        }

        public TextLayout getLayout() {
            update();
            return textLayout;
        }
    }

    /**
     * Drawing surface reused across renders; getCache resizes it only when it is too small or
     * wastes too much area.
     */
    private G2DCache cache;

    /**
     * Last rendered image; null means a render was requested since it was stored.
     */
    private Image result;

    private Transform2D transform;

    /**
     * Line height after scaling, set by the last render and compared with requiredFontHeight,
     * where 0 or less means no cap.
     */
    private float prefFontHeight = 0f;
    private float requiredFontHeight = 0f;

    private String text = EMPTY_STR;
    private TextFormat format = TextFormat.DEFAULT;

    private final IPoint2D size = new Point2D(1f, 1f);
    private HPos hpos = HPos.LEFT;
    private VPos vpos = VPos.TOP;
    /**
     * -1 wraps at the painter width (or the fit base width), Float.MAX_VALUE disables wrapping,
     * any other value wraps there.
     */
    private float wrapWidth = -1f;

    /**
     * Pending relayout and redraw counts; both start at 1 so the first read builds a layout and
     * the first paint renders.
     */
    private int layoutRequests = 1;
    private int redrawRequests = 1;

    private final IPoint2D renderedSize = new Point2D();

    private int fit = 0;
    private Bias fitBias = Bias.FILLIN;
    /**
     * Reference box for fitting; -1 on an axis means that axis is unset.
     */
    private final IPoint2D fitBase = new Point2D(-1, -1);

    /**
     * Any change reported by the current format invalidates the layout.
     */
    private final InvalidationListener formatListener = new InvalidationListener() {
        @Override
        public void invalidated(Observable observable) {
            layoutChanged();
        }
    };

    private final Measurements measurements = new Measurements();

    public static void reset() {
        allPainters.clear();
    }

    /**
     * Marks painters whose format uses the named font, or every painter when the name is null, for
     * two relayouts and two redraws; the stored image is not dropped.
     */
    public static void updateFontLayouts(String fontName) {
        for (TextPainter textPainter : allPainters) {
            if ((fontName == null) || textPainter.getFormat().getFont().equals(fontName)) {
                textPainter.layoutRequests += 2;
                textPainter.redrawRequests += 2;
            }
        }
    }

    /**
     * Same invalidation as updateFontLayouts, applied to every painter regardless of font.
     */
    public static void invalidateCache() {
        for (TextPainter textPainter : allPainters) {
            textPainter.layoutRequests += 2;
            textPainter.redrawRequests += 2;
        }
    }

    public TextPainter() {
        allPainters.add(this);
    }

    public String getText() {
        return text;
    }

    public TextFormat getFormat() {
        return format;
    }

    public float width() {
        return size.x();
    }

    public float height() {
        return size.y();
    }

    public HPos getHPos() {
        return hpos;
    }

    public VPos getVPos() {
        return vpos;
    }

    public Transform2D getTransform() {
        return transform;
    }

    public void setFit(int value) {
        if (fit != value) {
            fit = value;
            layoutChanged();
        }
    }

    public void setFitBias(Bias bias) {
        if (fitBias != bias) {
            fitBias = bias;
            layoutChanged();
        }
    }

    /**
     * Only requests a redraw, since paint turns the base into the box handed to renderFit.
     */
    public void setFitBase(float fitWidth, float fitHeight) {
        fitBase.set(fitWidth, fitHeight);
        requestRender();
    }

    public boolean isFitEnabled() {
        return fit > fitUnproportional;
    }

    public boolean isFitShrink() {
        return (fit & fitShrink) != 0;
    }

    public boolean isFitGrow() {
        return (fit & fitGrow) != 0;
    }

    public boolean isFitProportional() {
        return (fit & fitUnproportional) == 0;
    }

    public Bias getFitBias() {
        return fitBias;
    }

    public IPoint2D getFitBase() {
        return fitBase;
    }

    /**
     * Null stands for TextFormat.DEFAULT; the listener moves from the old format to the new one so
     * only the current format can trigger relayout.
     */
    public void setFormat(TextFormat value) {
        if (!format.equals(value == null ? TextFormat.DEFAULT : value)) {
            format.removeListener(formatListener);
            format = value == null ? TextFormat.DEFAULT : value;
            format.addListener(formatListener);
            layoutChanged();
        }
    }

    /**
     * Null is stored as the empty string, so text is never null.
     */
    public void setText(String value) {
        if (!text.equals(value == null ? EMPTY_STR : value)) {
            text = value == null ? EMPTY_STR : value;
            layoutChanged();
        }
    }

    public void setTextData(String text, TextFormat textFormat) {
        setFormat(textFormat);
        setText(text);
    }

    public float getRequiredFontHeight() {
        return requiredFontHeight;
    }

    public void setRequiredFontHeight(float requiredFontHeight) {
        boolean rfhChenged = this.requiredFontHeight != requiredFontHeight;
        // A new required height relayouts only when the last preferred height exceeds it or the
        // old one, since only then does a cap start, change or end.
        boolean changed = rfhChenged && ((prefFontHeight > requiredFontHeight)
                || ((this.requiredFontHeight > 0) && (prefFontHeight > this.requiredFontHeight)));
        this.requiredFontHeight = requiredFontHeight;
        if (changed) {
            layoutChanged();
        }
    }

    public float getPrefFontHeight() {
        return prefFontHeight;
    }

    /**
     * Sizes are clamped to at least 1. When wrapping follows the width a resize must relayout;
     * otherwise a rendered, unfitted text of at most one line keeps its image if the new size and
     * the image both hold its rounded bounds, e.g. bounds 40.4x12.6 round to 40x13, which fit a
     * 50x20 box and a 41x14 image.
     */
    public void setSize(float width, float height) {
        float w = Math.max(1f, width);
        float h = Math.max(1f, height);
        if (!size.equals(w, h)) {
            size.set(w, h);
            if (getWrapWidth() == -1f) {
                layoutChanged();
            } else if (isRendered()
                    && !isFitEnabled()
                    && (getLayout().linesCount() <= 1)) {
                IPoint2D tb = getMeasurements().getTextBounds();
                float tw = MathUtils.round(tb.x());
                float th = MathUtils.round(tb.y());
                Image img = getRendered();
                if ((tw <= w) && (th <= h)
                        && (img.width() >= tw) && (img.height() >= th)) {
                    // skip redraw
                } else {
                    requestRender();
                }
            } else {
                requestRender();
            }
        }
    }

    /**
     * Relayouts unconditionally, even when the alignment is unchanged.
     */
    public void setAlignment(Pos align) {
        hpos = align.getHpos();
        vpos = align.getVpos();
        layoutChanged();
    }

    /**
     * Compares with equalsStrict; a null transform matches only null.
     */
    public void setTransform(Transform2D transform) {
        if (!hasTransform(transform)) {
            this.transform = transform;
            requestRender();
        }
    }

    protected boolean hasTransform(Transform2D xform) {
        if (transform == null) {
            return xform == null;
        }
        return transform.equalsStrict(xform);
    }

    public void setWrapWidth(float width) {
        if (wrapWidth != width) {
            wrapWidth = width;
            layoutChanged();
        }
    }

    /**
     * true disables wrapping with Float.MAX_VALUE; false restores -1, wrapping at the width.
     */
    public void setNowrap(boolean nowrap) {
        setWrapWidth(nowrap ? Float.MAX_VALUE : -1);
    }

    public boolean shouldWrap() {
        return (wrapWidth != Float.MAX_VALUE);
    }

    public float getWrapWidth() {
        return wrapWidth;
    }

    /**
     * Width actually passed to the layout: -1 resolves to the painter width, or to the fit base
     * width when fitting is on and that width is set, e.g. width 80 with fit base width 200 gives
     * 200.
     */
    public float wrapWidth() {
        float wrap = wrapWidth;
        if (wrap == -1) {
            wrap = width();
            if (isFitEnabled()) {
                IPoint2D fbase = getFitBase();
                if (fbase.x() != -1) {
                    wrap = fbase.x();
                }
            }
        }
        return wrap;
    }

    /**
     * Drops the image so isRendered turns false and counts one pending redraw.
     */
    protected void requestRender() {
        result = null;
        redrawRequests++;
    }

    /**
     * Every layout change also needs a redraw.
     */
    protected void layoutChanged() {
        layoutRequests++;
        requestRender();
    }

    protected TextLayout getLayout() {
        return getMeasurements().getLayout();
    }

    protected boolean isRendered() {
        return (result != null);
    }

    protected boolean needRender() {
        return (redrawRequests > 0);
    }

    protected Image getRendered() {
        if (!isRendered()) {
            throw new IllegalStateException("Text is not rendered, call render before get result");
        }
        return result;
    }

    /**
     * Each stored image consumes one redraw request.
     */
    protected void setRendered(Image image) {
        result = image;
        redrawRequests--;
    }

    /**
     * Draws at scale 1 into a surface sized to the text bounds cut to the box, so larger text is
     * cropped rather than shrunk. prefFontHeight is line height times the fitting share of text
     * height, e.g. bounds 200x20, box 300x10, line height 16 give h 10, s 0.5, preferred 8; a
     * required height 6 then scales w 200 and h 10 by 0.75 to 150 and 7.5.
     */
    protected void render(G2D g2d, float width, float height) {
        final TextLayout layout = getLayout();
        final IPoint2D tb = getMeasurements().getTextBounds();

        final float tbx = tb.x();
        final float tby = tb.y();

        float w = Math.min(width, tbx);
        float h = Math.min(height, tby);
        final float s = h / tby;

        prefFontHeight = layout.lineHeight() * s;
        if ((requiredFontHeight > 0)
                && (prefFontHeight > requiredFontHeight)) {
            final float coef = requiredFontHeight / prefFontHeight;
            h *= coef;
            w *= coef;
        }

        // Anything under one unit on a side renders as the empty image, which still consumes the
        // redraw.
        if ((w < 1) || (h < 1)) {
            setRendered(G2D.emptyImage());
            return;
        }

        float ox = hpos.offset(w, tbx);
        float oy = vpos.offset(h, tby);

        float strokeSize = strokeSize(format);

        // Adds room for the stroke and rounds up to whole units so the surface covers the outline.
        w = MathUtils.iceil(w + strokeSize);
        h = MathUtils.iceil(h + strokeSize);

        G2DCache cache = getCache(w, h);
        G2D ctx = cache.ctx();
        ctx.start();
        layout.drawText(ctx, ox, oy, getHPos(), 1f, 1f);

        if (DEBUG) {
            ctx.getState().setStrokeColor(0x6600EE00).setStrokeWidth(1f);
            ctx.strokeRect(0, 0, w - 1, h - 1);
        }

        setRendered(cache.getImage());
    }

    protected static float strokeSize(TextFormat format) {
        TextFormat.Stroke stroke = format.getStroke();
        return stroke == null ? 0f : stroke.getThickness();
    }

    /**
     * Target size starts at the box: without shrink it is at least the text bounds, without grow
     * at most, with both it stays the box. Proportional fitting then applies one scale picked by
     * fitBias to both axes, e.g. bounds 100x20, box 50x20, shrink only, FILLIN takes min(0.5, 1)
     * and gives 50x10.
     */
    protected void renderFit(G2D g2d, float width, float height) {
        TextLayout layout = getLayout();
        IPoint2D textBounds = getMeasurements().getTextBounds();

        float tw = textBounds.x();
        float th = textBounds.y();

        float w = width, h = height;
        if (!isFitShrink()) {
            w = Math.max(w, tw);
            h = Math.max(h, th);
        }
        if (!isFitGrow()) {
            w = Math.min(w, tw);
            h = Math.min(h, th);
        }

        if (isFitProportional()) {
            float sw = w / tw;
            float sh = h / th;
            float scale;
            switch (getFitBias()) {
                case LANDSCAPE:
                    scale = sw;
                    break;
                case PORTRAIT:
                    scale = sh;
                    break;
                case FILLOUT:
                    scale = Math.max(sw, sh);
                    break;
                case FILLIN:
                default:
                    scale = Math.min(sw, sh);
                    break;
            }
            w = tw * scale;
            h = th * scale;
        }

        // With no lines the previous preferred height is kept.
        if (layout.linesCount() > 0) {
            prefFontHeight = layout.lineHeight() * (h / th);
        }
        // The cap scales the width too only when proportional, so unproportional fitting just
        // flattens the text.
        if ((requiredFontHeight > 0)
                && (prefFontHeight > requiredFontHeight)) {
            float coef = requiredFontHeight / prefFontHeight;
            h *= coef;
            if (isFitProportional()) {
                w *= coef;
            }
        }

        float sx = w / tw;
        float sy = h / th;

        float strokeSize = strokeSize(format);

        // The surface is the target cut to the box, plus the stroke thickness and the scale factor
        // itself as a margin on each axis.
        float cw = Math.min(w, width) + strokeSize + sx;
        float ch = Math.min(h, height) + strokeSize + sy;

        if ((cw < 1) || (ch < 1)) {
            setRendered(G2D.emptyImage());
            return;
        }

        float ox = hpos.offset(cw, w);
        float oy = vpos.offset(ch, h);

        G2DCache cache = getCache(MathUtils.iceil(cw), MathUtils.iceil(ch));
        G2D ctx = cache.ctx();
        // Cleared explicitly because a reused surface can still hold an earlier, larger render.
        ctx.clearRect(0, 0, cache.width(), cache.height());

        G2DState state = ctx.save();
        // The scale goes on the saved state and is also passed to drawText; restore drops it
        // before the debug outline.
        state.transform().scale(sx, sy);
        layout.drawText(ctx, ox, oy, getHPos(), sx, sy);
        ctx.restore();

        if (DEBUG) {
            state = ctx.save();
            state.setStrokeColor(0x6600EE00).setStrokeWidth(1f);
            ctx.strokeRect(0, 0, cw - 1, ch - 1);
            ctx.drawLine(0f, 0f, cw, ch);
            ctx.restore();
        }

        setRendered(cache.getImage());
    }

    /**
     * Returns true only when this call re-rendered; empty text or a box side of at most
     * MIN_PAINT_SIZE draws nothing and returns false. With fitting, each set fit base axis becomes
     * the share of the box the text would fill at that base, e.g. text 120 wide, base 200, box 100
     * gives fw 60, keeping the text's size relative to the box.
     */
    public boolean paint(G2D g2d, float x, float y, float width, float height) {
        if (getText().isEmpty() || (width <= MIN_PAINT_SIZE) || (height <= MIN_PAINT_SIZE)) {
            return false;
        }

        boolean result = false;
        float w = Math.max(width, 1);
        float h = Math.max(height, 1);

        if (needRender()) {
            if (isFitEnabled()) {
                float fw = w;
                float fh = h;

                IPoint2D tb = getMeasurements().getTextBounds();

                IPoint2D fbase = getFitBase();
                if (fbase.x() != -1f) {
                    fw = tb.x() * (w / fbase.x());
                }
                if (fbase.y() != -1f) {
                    fh = tb.y() * (h / fbase.y());
                }

                renderFit(g2d, fw, fh);
            } else {
                render(g2d, w, h);
            }
            result = true;
        }
        // The surface may be larger than what was drawn, so only the rendered size recorded by
        // getCache is copied, aligned in the box and snapped to whole units.
        Image img = getRendered();
        if (img == null) {
            return false;
        }
        float rw = getRenderedSize().x();
        float rh = getRenderedSize().y();

        g2d.drawImage(img,
                MathUtils.round(getHPos().offset(w, rw) + x),
                MathUtils.round(getVPos().offset(h, rh) + y),
                rw, rh,
                0, 0, rw, rh);

        return result;
    }

    /**
     * Records the rounded size as the rendered size, then reuses the surface when it matches or is
     * larger by less than twice its perimeter in area, e.g. a 100x20 surface serves 99x20 (20
     * spare) but is resized for 50x20 (1000 spare against 240).
     */
    protected G2DCache getCache(float width, float height) {
        int iw = MathUtils.round(width);
        int ih = MathUtils.round(height);
        getRenderedSize().set(iw, ih);

        if (cache == null) {
            return (cache = G2D.instance().cache(iw, ih));
        }
        float cw = cache.ctx().width();
        float ch = cache.ctx().height();
        if ((cw == iw) && (ch == ih)) {
            // ok
        } else if ((cw >= iw) && (ch >= ih) && (cw * ch - iw * ih < 2 * (cw + ch))) {
            // ok
        } else {
            cache.resize(iw, ih);
        }
        return cache;
    }

    /**
     * Detaches the format listener and leaves the static registry, so later invalidations no
     * longer reach this painter.
     */
    public void destroy() {
        format.removeListener(formatListener);
        allPainters.remove(this);
    }

    protected IPoint2D getRenderedSize() {
        return renderedSize;
    }

    public Measurements getMeasurements() {
        return measurements;
    }

}
