/*
 * Holds one line of text, its format and a mutable Metrics record. Subclasses supply the fill and
 * stroke drawing, while paint hands the line to the format's renderer. Metrics stores bounds,
 * ascent, descent and leading, and can be copied into another record or duplicated.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.resources.TextFormat;

public abstract class TextLine {

    /**
     * Created once and returned by reference, so subclasses fill it in place through getMetrics.
     */
    private Metrics metrics = new Metrics();

    private String text;

    private TextFormat format;

    public TextLine() {
    }

    public TextLine(String text, TextFormat format) {
        this.text = text;
        this.format = format;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    public void setFormat(TextFormat format) {
        this.format = format;
    }

    public TextFormat format() {
        return format;
    }

    /**
     * Width and height read the metrics bounds, so they stay 0 until a subclass sets those bounds.
     */
    public float width() {
        return getMetrics().bounds().width();
    }

    public float height() {
        return getMetrics().bounds().height();
    }

    /**
     * For example, ascent 10, descent 3 and leading 2 give 15 with leading and 13 without.
     */
    public float advanceY(boolean withLeading) {
        Metrics lm = getMetrics();
        return withLeading
                ? lm.ascent() + lm.descent() + lm.leading()
                : lm.ascent() + lm.descent();
    }

    /**
     * A line built with the no-argument constructor has no format until setFormat is called, so
     * paint throws NullPointerException before that.
     */
    public void paint(G2D ctx, float ox, float oy) {
        TextFormat f = format();
        f.getRenderer().paint(this, ctx, ox, oy);
    }
    
    public Metrics getMetrics() {
        return metrics;
    }

    public static class Metrics {

        private float ascent, descent, leading, padPrefix, padSuffix;

        private final Rectangle bounds = new Rectangle();

        public Rectangle bounds() {
            return bounds;
        }

        public float ascent() {
            return ascent;
        }

        public float descent() {
            return descent;
        }

        public float leading() {
            return leading;
        }

        public void setBounds(float x, float y, float width, float height) {
            bounds.setBounds(x, y, width, height);
        }

        public Metrics setAscent(float ascent) {
            this.ascent = ascent;
            return this;
        }

        public Metrics setDescent(float descent) {
            this.descent = descent;
            return this;
        }

        public Metrics setLeading(float leading) {
            this.leading = leading;
            return this;
        }

        @Override
        public String toString() {
            return "Metrics{"
                    + "bounds=" + bounds
                    + ", ascent=" + ascent
                    + ", descent=" + descent
                    + ", leading=" + leading
                    + "}";
        }

        /**
         * Copies every field, including the pad values, from proto into this record. The bounds
         * are copied by value, and the method returns this for chaining.
         */
        public Metrics set(Metrics proto) {
            bounds.setBounds(proto.bounds());
            ascent = proto.ascent();
            descent = proto.descent();
            leading = proto.leading();
            padPrefix = proto.padPrefix;
            padSuffix = proto.padSuffix;
            return this;
        }
        
        /**
         * Returns a new record that shares no bounds object with this one.
         */
        public Metrics copy() {
            return new Metrics().set(this);
        }
        
    }

    public abstract void fillText(G2D ctx, float ox, float oy);

    public abstract void strokeText(G2D ctx, float ox, float oy);
    
}
