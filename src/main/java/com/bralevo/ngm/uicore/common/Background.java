/*
 * Keeps an ordered list of fill patterns, each paired by index with optional insets and an
 * optional shape, and paints them in order under one overall opacity. It is configured from
 * comma-separated specs, either passed directly or read from a JM node, where the i-th part of
 * each spec belongs to the i-th pattern. getGraphicBounds merges the area each pattern actually
 * covers, including texture slice overhangs, into one result. The preferred and minimum sizes are
 * the largest value among the patterns, never below 1. getConfig writes the fill, insets and
 * opacity back in the same spec format.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.fill.ColorFill;
import com.bralevo.ngm.uicore.graphic.fill.FillPattern;
import com.bralevo.ngm.uicore.graphic.fill.TextureFill;
import com.bralevo.ngm.uicore.graphic.shapes.RoundRectangle;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.utils.Configurable;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A class that render a list of fills and shapes.
 */
public class Background implements  Configurable<JMNode> {

    private static final Log log = Logger.getLogger(Background.class);

    /**
     * Keys of the object form of the configuration, read by setup.
     */
    private interface CFG {

        String FILL = "fill";
        String INSETS = "insets";
        String RADIUS = "radius";
        String SHAPE = "shape";

        String OPACITY = "opacity";
    }

    /**
     * Null until the first pattern is added or set; patterns() hides the null from callers.
     */
    private List<FillPattern> paint;
    /**
     * Entry i pads pattern i; missing entries count as Insets.EMPTY.
     */
    private List<Insets> insets;
    /**
     * <code>shapes<code/> contain list of <code>Shape<code/> instances for corresponding
     * <code>fill patterns<code/>
     */
    private List<Shape> shapes;

    /**
     * Scratch frame reset for each pattern in getGraphicBounds, so that method allocates only its
     * result.
     */
    private Bounds buf;
    private float alpha;

    public Background() {
        alpha = 1.0f;
        buf = new Bounds(0, 0, 0, 0);
    }

    /**
     * The fill spec is required because it is split directly; insets and radius are applied only
     * when given.
     */
    public Background(String fill, String insets, String radius) {
        this();
        setupFill(fill);
        if (insets != null)
            setupInsets(insets);
        if (radius != null)
            setupRadius(radius);
    }

    public Background(JMNode config) {
        this();
        setup(config);
    }

    public Background(FillPattern...fp) {
        this();
        setPatterns(fp);
    }

    public Background(Slice slice) {
        this(new TextureFill(slice));
    }

    public Background(int color) {
        this(ColorFill.getInstance(color));
    }

    public Background(String fill, String insets) {
        this(fill, insets, null);
    }

    public Background(String fill) {
        this(fill, null);
    }

    @Override
    public void setup(JMNode cfg) {
        // A null config is ignored, and a plain value node is taken as the fill spec alone.
        if (cfg != null) {
            if (JMHelper.isValue(cfg)) {
                setupFill(((JMValue) cfg).asText());
            } else {
                JMObject obj = JMM.toObject(cfg);
                // An object whose fill is not a plain value is rejected with a warning, and none
                // of its other keys are applied.
                if (!obj.isValue(CFG.FILL)) {
                    log.warn("Invalid background definition: " + obj.toString());
                } else {
                    if (obj.contains(CFG.FILL)) {
                        setupFill(obj.getString(CFG.FILL));
                    }
                    if (obj.contains(CFG.INSETS)) {
                        setupInsets(obj.getString(CFG.INSETS, ""));
                    }
                    if (obj.contains(CFG.RADIUS)) {
                        setupRadius(obj.getString(CFG.RADIUS, ""));
                    }
                    if (obj.isValue(CFG.OPACITY)) {
                        setOpacity(obj.getFloat(CFG.OPACITY, 1.0f));
                    }
                }
            }
        }
    }

    /**
     * Patterns are appended, not replaced. Unparseable parts are skipped, which shifts later
     * patterns against the insets: if the second of three parts fails, the third becomes index 1
     * and takes the second insets entry.
     */
    private void setupFill(String fill) {
        String[] parts = fill.split(",");
        for (String part : parts) {
            FillPattern pattern = FillPattern.parse(part);
            if (pattern == null) {
                log.warn("Can't parse fillPattern: " + part + ", fill: " + fill);
            } else {
                addPattern(pattern);
            }
        }
    }

    /**
     * Replaces any previous insets list as a whole.
     */
    private void setupInsets(String spec) {
        insets = parseInsets(spec);
    }

    /**
     * Each radius entry becomes a unit-sized RoundRectangle for the pattern at the same index, and
     * replaces the previous shapes.
     */
    private void setupRadius(String spec) {
        List<Insets> radii = parseInsets(spec);
        if (!radii.isEmpty()) {
            shapes = new ArrayList<>(radii.size());
            for (Insets radius : radii) {
                shapes.add(new RoundRectangle(0, 0, 1, 1, radius));
            }
        }
    }

    /**
     * Parts are trimmed before Insets.valueOf parses them; each comma-separated part yields
     * exactly one entry.
     */
    private List<Insets> parseInsets(String spec) {
        String[] parts = spec.split(",");
        List<Insets> parsed = new ArrayList<>(parts.length);
        for (String part : parts) {
            parsed.add(Insets.valueOf(part.trim()));
        }
        return parsed;
    }

    /**
     * Shapes are not written, so a radius set through setup is not part of the returned config.
     */
    public JMNode getConfig() {
        JMBasicObject<JMNode> cfg = new JMBasicObject<>();
        if (!isEmpty()) {
            cfg.put(CFG.FILL, strValue(paint));
        }
        if (insets != null) {
            cfg.put(CFG.INSETS, Insets.strValue(insets));
        }
        // Opacity is emitted only when it differs from exactly 1.
        if (getOpacity() != 1) {
            cfg.put(CFG.OPACITY, Float.valueOf(getOpacity()));
        }
        return cfg;
    }

    /**
     * Joins the patterns' strings with ", ", so three patterns give "a, b, c". The list must not
     * be empty, because the final get(0) would throw; getConfig checks isEmpty first.
     */
    public static String strValue(List<FillPattern> fpList) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (; i < fpList.size() - 1; i++) {
            sb.append(fpList.get(i).asString()).append(", ");
        }
        sb.append(fpList.get(i).asString());
        return sb.toString();
    }

    public float getOpacity() {
        return alpha;
    }

    public void setOpacity(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Each pattern's covered area is computed on a fresh copy of region held in buf and merged
     * into the result; with no patterns, the new Bounds(0, 0) is returned as is.
     */
    public Bounds getGraphicBounds(Bounds region) {
        Bounds bounds = new Bounds(0, 0);
        List<FillPattern> patterns = patterns();
        int patternsSize = patterns.size();
        if (patternsSize == 0)
            return bounds;
        FillPattern fp = patterns.get(0);
        Insets ins = insets(0);
        buf.setFrame(region.minX(), region.minY(), region.width(), region.height());
        calcBounds(buf, fp, ins);
        bounds.merge(buf);

        for (int i = 1; i < patternsSize; i++) {
            FillPattern fp1 = patterns.get(i);
            ins = insets(i);
            buf.setFrame(region.minX(), region.minY(), region.width(), region.height());
            calcBounds(buf, fp1, ins);
            bounds.merge(buf);
        }

        return bounds;
    }

    /**
     * Adjusts region in place. Every pattern that is not a ColorFill is assumed to be a
     * TextureFill, so any other type fails the cast.
     */
    private void calcBounds(Bounds region, FillPattern fp, Insets ins) {
        if (fp instanceof ColorFill) {
            // A colour fill covers exactly the region shrunk by its insets.
            region.add(ins.left(), ins.top(), -ins.width(), -ins.height());
        } else { // TextureFill
            TextureFill texture = (TextureFill) fp;
            Slice slice = texture.slice();
            Insets sliceInsets = slice.getInsets();
            // A border slice extends past the padded area by its own insets: with ins.left 2 and
            // slice left 5, x is -3, i.e. it reaches 3 units outside the region.
            if (slice.isBorder()) { // Border
                float x = ins.left() - sliceInsets.left();
                float y = ins.top() - sliceInsets.top();
                float w = sliceInsets.width() - ins.width();
                float h = sliceInsets.height() - ins.height();
                region.add(x, y, w, h);
            } else { // regular Slice
                float x, y, w, h;
                // Per axis, ONE uses the slice's own size, tiled modes span the padded area plus
                // the slice overhang, and STRETCH pads the region and lets the slice adjust it.
                switch (texture.rx()) { // process X axis
                    case ONE:
                        x = region.minX() + ins.left() - sliceInsets.left();
                        w = slice.width();
                        region.addXW(x, w);
                        break;
                    case REPEAT:case SPACE:case ROUND:
                        x = region.minX() + ins.left() - sliceInsets.left();
                        w = region.maxX() - region.minX() - ins.width() + sliceInsets.width();
                        region.addXW(x, w);
                        break;
                    case STRETCH:
                        region.addXW(ins.left(), -ins.width());
                        slice.updateGraphicBoundsXW(region);
                        break;
                }
                switch (texture.ry()) { // process Y axis
                    case ONE:
                        y = region.minY() + ins.top() - sliceInsets.top();
                        h = slice.height();
                        region.addYH(y, h);
                        break;
                    case REPEAT: case SPACE: case ROUND:
                        y = region.minY() + ins.top() - sliceInsets.top();
                        h = region.maxY() - region.minY() - ins.height() + sliceInsets.height();
                        region.addYH(y, h);
                        break;
                    case STRETCH:
                        region.addYH(ins.top(), -ins.height());
                        slice.updateGraphicBoundsYH(region);
                        break;
                }
            }
        }
    }

    /**
     * The largest preferred width among the patterns, with a floor of 1, so an empty background
     * reports 1.
     */
    public float getPrefWidth() {
        float min = 1;
        List<FillPattern> patterns = patterns();
        int patternsSize = patterns.size();
        for (int i = 0; i < patternsSize; i++) {
            FillPattern fp = patterns.get(i);
            min = Math.max(min, fp.getPrefWidth());
        }
        return min;
    }

    public float getPrefHeight() {
        float min = 1;
        List<FillPattern> patterns = patterns();
        int patternsSize = patterns.size();
        for (int i = 0; i < patternsSize; i++) {
            FillPattern fp = patterns.get(i);
            min = Math.max(min, fp.getPrefHeight());
        }
        return min;
    }

    public float getMinWidth() {
        float min = 1;
        List<FillPattern> patterns = patterns();
        int patternsSize = patterns.size();
        for (int i = 0; i < patternsSize; i++) {
            FillPattern fp = patterns.get(i);
            min = Math.max(min, fp.getMinWidth());
        }
        return min;
    }

    public float getMinHeight() {
        float min = 1;
        List<FillPattern> patterns = patterns();
        int patternsSize = patterns.size();
        for (int i = 0; i < patternsSize; i++) {
            FillPattern fp = patterns.get(i);
            min = Math.max(min, fp.getMinHeight());
        }
        return min;
    }


    /**
     * Arrays.asList wraps the given array without copying and gives a fixed-size list; null clears
     * the patterns.
     */
    public void setPatterns(FillPattern... patterns) {
        if (patterns == null) {
            paint = null;
        } else {
            paint = Arrays.asList(patterns);
        }
    }

    /**
     * Index i gives the shape for pattern i, and null removes all shapes.
     */
    public void setShapes(Shape... shapes) {
        if (shapes == null) {
            this.shapes = null;
        } else {
            this.shapes = Arrays.asList(shapes);
        }
    }

    private void addPattern(FillPattern pattern) {
        if (paint == null) {
            paint = new ArrayList<>();
        }
        paint.add(pattern);
    }

    /**
     * Returns a list of <code>FillPattern<code/> instances associated with the background.
     */
    public List<FillPattern> patterns() {
        // When empty, this returns the shared immutable empty list instead of a null or empty
        // paint.
        return isEmpty() ? Collections.<FillPattern>emptyList() : paint;
    }

    public List<Insets> getInsets() {
        return insets;
    }

    /**
     * Returns a <code>Insets<code/> instance for corresponding
     * <code>FillPattern<code/> at <code>idx<code/> position.
     */
    public Insets insets(int idx) {
        // Out-of-range indices and backgrounds without patterns fall back to Insets.EMPTY, so
        // callers never get null.
        return (isEmpty() || insets == null || idx >= insets.size())
                ? Insets.EMPTY
                : insets.get(idx);
    }

    /**
     * Returns a <code>Shape<code/> instance for corresponding
     * <code>FillPattern<code/> at <code>idx<code/> position.
     */
    public Shape shape(int idx) {
        // A null shape is passed to FillPattern.fill when no shape exists for the index.
        return (isEmpty() || shapes == null || idx >= shapes.size())
                ? null
                : shapes.get(idx);
    }

    /**
     * Check if background doesn't has a fill patterns.
     *
     * @return <code>true<code/> if no <code>FillPattern<code/> instances associated
     * with the background. <code>false<code/> otherwise.
     */
    public boolean isEmpty() {
        return (paint == null || paint.isEmpty());
    }

    /**
     * Perform recording of background patterns list.
     */
    public void paint(G2D ctx, float tx, float ty, float w, float h) {
        // save/restore keeps the opacity change from reaching later drawing. Each pattern fills
        // its padded rectangle, so tx 10, w 100, pad.left() 2 and pad.width() 4 give x 12 and
        // width 96; later patterns draw over earlier ones.
        G2DState state = ctx.save();
        state.alpha(getOpacity());
        List<FillPattern> patterns = patterns();
        int psize = patterns.size();
        for (int i = 0; i < psize; i++) {
            Insets pad = insets(i);
            patterns.get(i).fill(ctx, tx + pad.left(), ty + pad.top(), w - pad.width(), h - pad.height(), shape(i));
        }
        ctx.restore();
    }

    @Override
    public String toString() {
        // Uses the same serialized form as getConfig.
        return JMM.format(getConfig());
    }

}
