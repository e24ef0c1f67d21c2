/*
 * Mutable axis-aligned rectangle stored as origin x, y plus width and height, with its min/max
 * edges derived from these. It can be filled from a JMNode: an object with x/y/w/h keys, an array
 * of 2 or 4 numbers, or a whitespace-separated text value. It is written back as a four-number
 * array, which toString formats. merge, add and transform grow, shift or refit the rectangle in
 * place.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMNumber;
import com.bralevo.ngm.uicore.project.JMM;

public class Bounds {
    /**
     * Shared zero-size instance; setup returns it for a null config instead of this.
     */
    public static final Bounds EMPTY = new Bounds(0, 0);
    /**
     * Scratch point reused by transform, so repeated calls allocate it only once.
     */
    private Point2D hlp;
    private float x, y, w, h;
    public Bounds(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
    public Bounds(float w, float h) {
        this(0, 0, w, h);
    }
    public Bounds(JMNode cfg) {
        setup(cfg);
    }

    /**
     * Missing object keys default to 0. Two numbers set only width and height and keep the
     * position; four set x, y, width and height. An array of any other size throws
     * IllegalArgumentException. Text is split on whitespace with the same 2-or-4 rule, e.g. "10 20
     * 100 50" gives x 10, y 20, w 100, h 50.
     */
    public Bounds setup(JMNode cfg) {
        if (JMHelper.isNull(cfg)) return EMPTY;
        switch (cfg.nodeType()) {
            case OBJECT:
                final JMObject<JMNode> obj = JMM.toObject(cfg);
                setFrame(
                        obj.getFloat("x", 0f),
                        obj.getFloat("y", 0f),
                        obj.getFloat("w", 0f),
                        obj.getFloat("h", 0f));
                break;
            case ARRAY:
                final JMArray<JMValue> ar = JMM.toArray(cfg);
                if (ar.size() == 2) {
                    return setSize(
                            ar.getFloat(0, 0f),
                            ar.getFloat(1, 0f));
                }
                if (ar.size() == 4) {
                    return setFrame(
                            ar.getFloat(0, 0f),
                            ar.getFloat(1, 0f),
                            ar.getFloat(2, 0f),
                            ar.getFloat(3, 0f));
                }
                throw new IllegalArgumentException("Invalid bounds: " + ar);
            case VALUE:
                return set(((JMValue) cfg).asText("").trim(), "\\s+");
        }
        return this;
    }

    /**
     * Always four numbers (x, y, w, h), so the result can be passed back to setup as an array.
     */
    public JMNode getConfig() {
        final JMArray<JMNumber> cfg = new JMBasicArray<>();
        cfg.add(minX());
        cfg.add(minY());
        cfg.add(width());
        cfg.add(height());
        return cfg;
    }

    /**
     * Tokens that do not parse as floats become 0, but a token count other than 2 or 4 throws.
     */
    protected Bounds set(String text, String delimiter) {
        final String[] sa = text.trim().split(delimiter);
        if (sa.length == 2) {
            return setSize(str2float(sa[0], 0), str2float(sa[1], 0));
        }
        if (sa.length == 4) {
            return setFrame(
                    str2float(sa[0], 0),
                    str2float(sa[1], 0),
                    str2float(sa[2], 0),
                    str2float(sa[3], 0)
            );
        }
        throw new IllegalArgumentException("Invalid bounds: " + text);
    }

    public Bounds setPos(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
    public Bounds setSize(float w, float h) {
        this.w = w;
        this.h = h;
        return this;
    }
    public Bounds setFrame(float x, float y, float w, float h) {
        setPos(x, y);
        setSize(w, h);
        return this;
    }
    /**
     * Only x and w change, because y and h are passed back from the current fields; setFrameYH
     * below likewise changes only y and h.
     */
    public Bounds setFrameXW(float x, float w) {
        setPos(x, y);
        setSize(w, h);
        return this;
    }
    public Bounds setFrameYH(float y, float h) {
        setPos(x, y);
        setSize(w, h);
        return this;
    }

    /**
     * Accepts the two corners in any order, e.g. (10, 5) and (2, 8) give x 2, y 5, w 8, h 3.
     */
    public void setFrameFromDiagonal(float x1, float y1, float x2, float y2) {
        final float rx, ry, rw, rh;
        if(x1 < x2) {
            rx = x1;
            rw = x2 - x1;
        } else {
            rx = x2;
            rw = x1 - x2;
        }
        if(y1 < y2) {
            ry = y1;
            rh = y2 - y1;
        } else {
            ry = y2;
            rh = y1 - y2;
        }
        setFrame(rx, ry, rw, rh);
    }
    private static float str2float(String text, float deflt) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return deflt;
        }
    }
    /**
     * Keeps the origin and sets width and height so the far corner lands at (mx, my); a point
     * below or left of the origin gives a negative size.
     */
    public void setMax(float mx, float my) {
        w = mx - x;
        h = my - y;
    }
    public float minX() { return x; }
    public float minY() { return y; }
    public float maxX() { return x + w; }
    public float maxY() { return y + h; }
    public float width() { return w; }
    public float height() { return h; }

    /**
     * Grows to the smallest rectangle holding both, e.g. (0,0,10,10) merged with (5,5,10,10)
     * becomes (0,0,15,15).
     */
    public void merge(float x, float y, float w, float h) {
        final float minX = Math.min(minX(), x);
        final float minY = Math.min(minY(), y);
        final float maxX = Math.max(maxX(), x + w);
        final float maxY = Math.max(maxY(), y + h);
        setFrame(minX, minY, maxX - minX, maxY - minY);
    }
    public void merge(Bounds b) {
        merge(b.minX(), b.minY(), b.width(), b.height());
    }
    public void add(float dx, float dy, float dw, float dh) {
        setFrame(minX() + dx, minY() + dy, width() + dw, height() + dh);
    }
    public void addXW(float dx, float dw) {
        setFrame(minX() + dx, y, width() + dw, h);
    }
    public void addYH(float dy, float dh) {
        setFrame(x, minY() + dy, w, height() + dh);
    }

    @Override
    public String toString() {
        return JMM.format(getConfig());
    }

    /**
     * Maps all four corners through t and refits to the axis-aligned box around them, so after a
     * rotation the rectangle still encloses the rotated shape. The first corner seeds both the min
     * and the max values.
     */
    public void transform(Transform2D t) {
        if(hlp == null) hlp = new Point2D();
        t.transform(minX(), minY(), hlp);
        float minX = hlp.x(), maxX = minX;
        float minY = hlp.y(), maxY = minY;
        t.transform(maxX(), minY(), hlp);
        minX = Math.min(minX, hlp.x());
        minY = Math.min(minY, hlp.y());
        maxX = Math.max(maxX, hlp.x());
        maxY = Math.max(maxY, hlp.y());
        t.transform(maxX(), maxY(), hlp);
        minX = Math.min(minX, hlp.x());
        minY = Math.min(minY, hlp.y());
        maxX = Math.max(maxX, hlp.x());
        maxY = Math.max(maxY, hlp.y());
        t.transform(minX(), maxY(), hlp);
        minX = Math.min(minX, hlp.x());
        minY = Math.min(minY, hlp.y());
        maxX = Math.max(maxX, hlp.x());
        maxY = Math.max(maxY, hlp.y());
        setFrameFromDiagonal(minX, minY, maxX, maxY);
    }
}
