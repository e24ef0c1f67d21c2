/*
 * Holds top, right, bottom and left insets as floats, plus a cached width (left + right), height
 * (top + bottom), empty flag and hash that every side setter refreshes. Values come from numbers,
 * a config node (object, array or text) or a CSS-like string of one, two or four numbers, and
 * strValue writes that shorthand back. Base setters are protected; Mutable makes them public and
 * chainable, while Immutable wraps another instance, forwards reads to it and throws from setup
 * and the set overloads. EMPTY is the shared all-zero immutable value.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.MathUtils;

import java.util.List;

public class Insets {

    /**
     * Shared zero-size immutable value; width and height are overridden to return 0 directly
     * rather than reading the wrapped instance.
     */
    public static final Insets EMPTY = new Immutable(new Insets(0)) {
        @Override
        public float width() {
            return 0;
        }

        @Override
        public float height() {
            return 0;
        }
    };

    private float top;
    private float right;
    private float bottom;
    private float left;
    /**
     * width, height and empty are derived in invalidate and must not be assigned elsewhere, or
     * they fall out of step with the sides.
     */
    private float width;
    private float height;
    private boolean empty = true;
    /**
     * Cached hashCode; 0 means not yet computed, and invalidate resets it after any side change.
     */
    private int hash = 0;

    /**
     * Leaves all sides 0 and empty true; used by Immutable and valueOf, which fill in their state
     * their own way.
     */
    protected Insets() {
    }

    public Insets(float top, float right, float bottom, float left) {
        set(top, right, bottom, left);
    }

    public Insets(float tb, float rl) {
        this(tb, rl, tb, rl);
    }

    public Insets(float trb) {
        this(trb, trb);
    }

    public Insets(JMNode cfg) {
        setup(cfg);
    }

    /**
     * The config form is the text shorthand from strValue, so fractional sides come back rounded.
     */
    public JMNode getConfig() {
        return JMText.valueOf(strValue(this));
    }

    /**
     * Returns insets as string
     */
    public static String strValue(Insets insets) {
        StringBuilder sb = new StringBuilder();
        // Sides are rounded before they are compared, so 4.6 and 5.2 both count as 5.
        int t = MathUtils.round(insets.top());
        int b = MathUtils.round(insets.bottom());
        int r = MathUtils.round(insets.right());
        int l = MathUtils.round(insets.left());
        // The shortest form is chosen: 5,5,5,5 gives "5"; top 5, right 10, bottom 5, left 10 gives
        // "5 10"; anything else lists all four in top, right, bottom, left order.
        if (t == b && b == r && r == l) {
            sb.append(t);
        } else if (t == b && r == l) {
            sb.append(t).append(' ').append(r);
        } else {
            sb.append(t).append(' ').append(r).append(' ').append(b).append(' ').append(l);
        }
        return sb.toString();
    }

    /**
     * Returns insets list as string
     */
    public static String strValue(List<Insets> insetsList) {
        // Expects at least one element; every entry but the last is followed by ", ", so insets 5
        // and (0, 2) give "5, 0 2".
        StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < insetsList.size() - 1; i++) {
            sb.append(strValue(insetsList.get(i))).append(", ");
        }
        sb.append(strValue(insetsList.get(i)));
        return sb.toString();
    }

    /**
     * Each side setter calls invalidate, so the derived values are recomputed after every
     * assignment and are correct once the last one runs.
     */
    protected Insets set(float top, float right, float bottom, float left) {
        setTop(top);
        setRight(right);
        setBottom(bottom);
        setLeft(left);
        return this;
    }

    protected Insets set(float tb, float rl) {
        return set(tb, rl, tb, rl);
    }

    protected Insets set(float tbrl) {
        return set(tbrl, tbrl);
    }

    protected Insets setTop(float top) {
        this.top = top;
        invalidate();
        return this;
    }

    protected Insets setRight(float right) {
        this.right = right;
        invalidate();
        return this;
    }

    protected Insets setBottom(float bottom) {
        this.bottom = bottom;
        invalidate();
        return this;
    }

    protected Insets setLeft(float left) {
        this.left = left;
        invalidate();
        return this;
    }

    /**
     * A null side throws NullPointerException from the switch.
     */
    public Insets setSide(Side side, float value) {
        switch (side) {
            case TOP:
                setTop(value);
                break;
            case RIGHT:
                setRight(value);
                break;
            case BOTTOM:
                setBottom(value);
                break;
            case LEFT:
                setLeft(value);
                break;
        }
        return this;
    }

    protected void invalidate() {
        // Reads the sides through the accessors rather than the fields, so a subclass overriding
        // them supplies the values used here.
        float t = top(), r = right(), b = bottom(), l = left();
        this.width = l + r;
        this.height = t + b;
        // Empty only when all four sides are zero; -0.0f counts as zero under ==.
        this.empty = (t == 0 && r == 0 && b == 0 && l == 0);
        this.hash = 0;
    }

    /**
     * Returns the instance the node describes: a null node yields EMPTY and leaves this instance
     * untouched; otherwise this instance is filled in and returned.
     */
    protected Insets setup(JMNode cfg) {
        Insets insets = this;
        if (JMHelper.isNull(cfg)) {
            insets = EMPTY;
        } else {
            switch (cfg.nodeType()) {
                case OBJECT:
                    // Missing object keys default to 0, e.g. {"top": 4} gives top 4 and the other
                    // sides 0.
                    JMObject<JMNode> obj = JMM.toObject(cfg);
                    set(obj.getFloat("top", 0f), obj.getFloat("right", 0f), obj.getFloat("bottom", 0f), obj.getFloat("left", 0f));
                    break;
                case ARRAY:
                    JMArray<JMValue> ar = JMM.toArray(cfg);
                    // Arrays follow the CSS shorthand: one value for all sides, two for top/bottom
                    // then right/left, four for top, right, bottom, left; any other length leaves
                    // the sides as they were.
                    if (ar.size() == 1) {
                        insets = set(ar.getFloat(0, 0f));
                    } else if (ar.size() == 2) {
                        insets = set(ar.getFloat(0, 0f), ar.getFloat(1, 0f));
                    } else if (ar.size() == 4) {
                        insets = set(ar.getFloat(0, 0f), ar.getFloat(1, 0f), ar.getFloat(2, 0f), ar.getFloat(3, 0f));
                    }
                    break;
                case VALUE:
                    // Text nodes go through the same shorthand, split on runs of whitespace.
                    insets = set(((JMValue) cfg).asText("").trim(), "\\s+");
                    break;
            }
        }
        return insets;
    }

    protected Insets set(String str, String delimiter) {
        Insets insets = this;
        // Trimming first keeps leading whitespace from producing an empty first token; "4 8" gives
        // top and bottom 4 and right and left 8, while three tokens leave the insets unchanged.
        String[] sa = str.trim().split(delimiter);
        if (sa.length == 1) {
            // Tokens that don't parse become 0, so "4 x" gives top/bottom 4 and right/left 0.
            insets = set(str2float(sa[0], 0));
        } else if (sa.length == 2) {
            insets = set(str2float(sa[0], 0), str2float(sa[1], 0));
        } else if (sa.length == 4) {
            insets = set(str2float(sa[0], 0), str2float(sa[1], 0), str2float(sa[2], 0), str2float(sa[3], 0));
        }
        return insets;
    }

    /**
     * Creates Insets instance from given string
     */
    public static Insets valueOf(String str, String delimiter) {
        // Returns a new plain Insets; text that gives neither one, two nor four tokens yields
        // all-zero insets.
        return new Insets().set(str, delimiter);
    }

    /**
     * Creates Insets instance from given string
     */
    public static Insets valueOf(String str) {
        return valueOf(str, "\\s+");
    }

    public float top() {
        return top;
    }

    public float right() {
        return right;
    }

    public float bottom() {
        return bottom;
    }

    public float left() {
        return left;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    /**
     * Any parse failure, including a null str, returns deflt.
     */
    private static float str2float(String str, float deflt) {
        try {
            deflt = Float.parseFloat(str.trim());
        } catch (Exception e) {
        }
        return deflt;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Exact float comparison with no tolerance.
     */
    public boolean isUniformHor() {
        return left() == right();
    }

    public boolean isUniformVert() {
        return top() == bottom();
    }

    public boolean isUniform() {
        return isUniformHor() && isUniformVert();
    }

    @Override
    public boolean equals(Object obj) {
        final boolean result;
        if (obj == this) {
            result = true;
        } else if (obj instanceof Insets) {
            Insets other = (Insets) obj;
            // Compares through the other's accessors, so an Immutable argument is compared by its
            // wrapped values.
            result = top == other.top() && right == other.right() && bottom == other.bottom() && left == other.left();
        } else
            result = false;
        return result;
    }

    @Override
    public int hashCode() {
        if (hash == 0) {
            long bits = 17;
            // Adding 0.0f turns -0.0f into +0.0f, so sides equal under == also give equal bit
            // patterns and hashes.
            bits = 37 * bits + Float.floatToIntBits(top + 0.0f);
            bits = 37 * bits + Float.floatToIntBits(right + 0.0f);
            bits = 37 * bits + Float.floatToIntBits(bottom + 0.0f);
            bits = 37 * bits + Float.floatToIntBits(left + 0.0f);
            // Folds the 64-bit accumulator into an int; a result of 0 is recomputed on each call.
            hash = (int) (bits ^ (bits >> 32));
        }
        return hash;
    }

    @Override
    public String toString() {
        return "Insets [top=" + top + ", right=" + right + ", bottom=" + bottom + ", left=" + left + "]";
    }

    public static class Immutable extends Insets {
        /**
         * The instance every read is forwarded to; changes made to it through other references
         * show through this wrapper.
         */
        final Insets real;

        public Immutable(Insets real) {
            this.real = real;
        }

        public JMNode getConfig() {
            return real.getConfig();
        }

        /**
         * setup and the set overloads throw UnsupportedOperationException instead of changing
         * anything.
         */
        @Override
        public Insets setup(JMNode cfg) {
            throw new UnsupportedOperationException("Try to modify immutable Insets");
        }

        @Override
        protected Insets set(float top, float right, float bottom, float left) {
            throw new UnsupportedOperationException("Try to modify immutable Insets");
        }

        @Override
        protected Insets set(String str, String delimiter) {
            throw new UnsupportedOperationException("Try to modify immutable Insets");
        }

        @Override
        protected Insets set(float tb, float rl) {
            throw new UnsupportedOperationException("Try to modify immutable Insets");
        }

        @Override
        protected Insets set(float tbrl) {
            throw new UnsupportedOperationException("Try to modify immutable Insets");
        }

        @Override
        public float top() {
            return real.top();
        }

        @Override
        public float right() {
            return real.right();
        }

        @Override
        public float bottom() {
            return real.bottom();
        }

        @Override
        public float left() {
            return real.left();
        }

        /**
         * Forwarded like the sides; EMPTY overrides these two again to return 0.
         */
        @Override
        public float width() {
            return real.width();
        }

        @Override
        public float height() {
            return real.height();
        }

        @Override
        public boolean isEmpty() {
            return real.isEmpty();
        }

        @Override
        public boolean isUniformHor() {
            return real.isUniformHor();
        }

        @Override
        public boolean isUniformVert() {
            return real.isUniformVert();
        }

        @Override
        public boolean isUniform() {
            return real.isUniform();
        }

        @Override
        public String toString() {
            return "Immutable " + real.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Equal to another Immutable only when both wrapped values are equal, and to a plain
            // Insets when the wrapped value matches it side by side.
            final boolean result;
            if (this == o) result = true;
            else if (o == null || !(o instanceof Insets)) result = false;
            else {
                if (o instanceof Immutable) {
                    Immutable immutable = (Immutable) o;
                    if (real != null ? !real.equals(immutable.real) : immutable.real != null) return false;
                }
                result = !(real != null ? !real.equals(o) : o != null);
            }
            return result;
        }

        @Override
        public int hashCode() {
            // The wrapped insets' hash, as equals compares with real.
            return real != null ? real.hashCode() : 0;
        }
    }

    /**
     * Public, chainable form of the protected setters; each override calls the Insets version and
     * returns this typed as Mutable.
     */
    public static class Mutable extends Insets {
        public Mutable() {
        }

        public Mutable(float top, float right, float bottom, float left) {
            super(top, right, bottom, left);
        }

        public Mutable(float tb, float rl) {
            super(tb, rl);
        }

        public Mutable(float trbl) {
            super(trbl);
        }

        public Mutable(JMNode cfg) {
            super(cfg);
        }

        /**
         * Copies the four sides of value; value itself is not kept.
         */
        public Mutable set(Insets value) {
            return set(value.top(), value.right(), value.bottom(), value.left());
        }

        @Override
        public Mutable set(float top, float right, float bottom, float left) {
            super.set(top, right, bottom, left);
            return this;
        }

        @Override
        public Mutable set(float tb, float rl) {
            super.set(tb, rl);
            return this;
        }

        @Override
        public Mutable set(float tbrl) {
            super.set(tbrl);
            return this;
        }

        @Override
        public Mutable setLeft(float left) {
            super.setLeft(left);
            return this;
        }

        @Override
        public Mutable setTop(float top) {
            super.setTop(top);
            return this;
        }

        @Override
        public Mutable setRight(float right) {
            super.setRight(right);
            return this;
        }

        @Override
        public Mutable setBottom(float bottom) {
            super.setBottom(bottom);
            return this;
        }

        /**
         * Narrows the return type to Mutable so calls can be chained.
         */
        @Override
        public Mutable setSide(Side side, float value) {
            super.setSide(side, value);
            return this;
        }
    }
}
