/*
 * Holds four box sides (top, right, bottom, left), each a UnitValue that may be null, and builds
 * them from text or config nodes. Text is split into one to four values and expanded by count: one
 * value for all sides, two for vertical and horizontal pairs, three for top, shared sides and
 * bottom, and four in clockwise order from top. The parse overloads either fill a given target or
 * create a new instance. The String and JMNode constructors pass this as the target. When the
 * input can't be read, parse returns the caller's default. The Immutable subclass wraps another
 * instance and rejects every setter.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.log.Logger;

public class UnitInsets {

    /**
     * Regex for splitting text; one or more whitespace characters separate values, so "1px  2px"
     * gives two parts.
     */
    public static final String DELIMITER = "\\s+";

    /**
     * Shared instance with all four sides null, so isEmpty is true; any attempt to set a side
     * throws.
     */
    public static final UnitInsets EMPTY = new Immutable(new UnitInsets());

    /**
     * Splits the trimmed text and expands it by part count, e.g. "5px 10px 15px" sets top 5px,
     * right and left 10px, bottom 15px. With a non-null target the values are written into it and
     * it is returned, else a new instance is made. Any other count, such as five parts, returns
     * deflt and leaves target untouched. Each part goes through UnitValue.parse, so a "null" part
     * yields the shared UnitValue.NULL for that side.
     */
    public static UnitInsets parse(String text, UnitInsets deflt, UnitInsets target, String delimiter) {
        String[] parts = text.trim().split(delimiter);
        int len = parts.length;
        UnitInsets insets;
        if (len == 1) {
            UnitValue trbl = UnitValue.parse(parts[0]);
            insets = target==null ? new UnitInsets(trbl) : target.set(trbl);
        } else if (len==2) {
            UnitValue tb = UnitValue.parse(parts[0]);
            UnitValue rl = UnitValue.parse(parts[1]);
            insets = target==null ? new UnitInsets(tb, rl) : target.set(tb, rl);
        } else if (len==3) {
            UnitValue t = UnitValue.parse(parts[0]);
            UnitValue rl = UnitValue.parse(parts[1]);
            UnitValue b = UnitValue.parse(parts[2]);
            // Right and left share one UnitValue object here, as all sides do in the one- and
            // two-value forms, so setValue on one side changes the other too.
            insets = target==null ? new UnitInsets(t, rl, b, rl) : target.set(t, rl, b, rl);
        } else if (len==4) {
            UnitValue t = UnitValue.parse(parts[0]);
            UnitValue r = UnitValue.parse(parts[1]);
            UnitValue b = UnitValue.parse(parts[2]);
            UnitValue l = UnitValue.parse(parts[3]);
            insets = target==null ? new UnitInsets(t, r, b, l) : target.set(t, r, b, l);
        } else {
            insets = deflt;
        }
        return insets;
    }

    public static UnitInsets parse(String text, UnitInsets deflt, String delimiter) {
        return parse(text, deflt, null, delimiter);
    }

    public static UnitInsets parse(String text, UnitInsets deflt) {
        return parse(text, deflt, DELIMITER);
    }

    public static UnitInsets parse(String text) {
        return parse(text, null);
    }

    /**
     * Reads a config node: a value node is parsed as text, an object node by its top, right,
     * bottom and left keys, and an array node only logs a warning. A null node, an array or any
     * unlisted node type returns deflt as given. deflt also holds the result, so a text value with
     * an unsupported part count yields deflt too.
     */
    public static UnitInsets parse(JMNode cfg, UnitInsets deflt, UnitInsets target, String delimiter) {
        if (!JMHelper.isNull(cfg)) {
            switch (cfg.nodeType()) {
                case VALUE:
                    deflt = parse(((JMValue) cfg).asText(""), deflt, target, delimiter);
                    break;
                case OBJECT:
                    JMObject<JMNode> obj = JMM.toObject(cfg);
                    // Fills target when given, otherwise a fresh instance; all four keys are read
                    // and each is parsed on its own.
                    UnitInsets insets = target==null ? new UnitInsets() : target;
                    insets.setTop(UnitValue.parse(obj.getString("top")))
                            .setRight(UnitValue.parse(obj.getString("right")))
                            .setBottom(UnitValue.parse(obj.getString("bottom")))
                            .setLeft(UnitValue.parse(obj.getString("left")));
                    deflt = insets;
                    break;
                case ARRAY:
                    Logger.warn("UnitInsets has no array notation");
                    break;
            }
        }
        return deflt;
    }

    public static UnitInsets parse(JMNode cfg, UnitInsets deflt, String delimiter) {
        return parse(cfg, deflt, null, delimiter);
    }

    public static UnitInsets parse(JMNode cfg, UnitInsets deflt) {
        return parse(cfg, deflt, DELIMITER);
    }

    public static UnitInsets parse(JMNode cfg) {
        return parse(cfg, null);
    }


    private UnitValue top;
    private UnitValue right;
    private UnitValue bottom;
    private UnitValue left;

    /**
     * All sides start null, so isEmpty is true until a side is set.
     */
    public UnitInsets() {
    }

    /**
     * Fills this instance through the static parse, with this as both default and target; the
     * return value is dropped, so unreadable text leaves every side null.
     */
    public UnitInsets(String text) {
        parse(text, this, this, DELIMITER);
    }

    /**
     * Same for config nodes; a null or array node leaves every side null.
     */
    public UnitInsets(JMNode cfg) {
        parse(cfg, this, this, DELIMITER);
    }

    public UnitInsets(UnitValue tbrl) {
        this(tbrl, tbrl);
    }

    public UnitInsets(UnitValue tb, UnitValue rl) {
        this(tb, rl, tb, rl);
    }

    public UnitInsets(UnitValue t, UnitValue r, UnitValue b, UnitValue l) {
        set(t, r, b, l);
    }

    /**
     * Pairs each number with its unit, in top, right, bottom, left order.
     */
    public UnitInsets(Float t, Float r, Float b, Float l, Unit ut, Unit ur, Unit ub, Unit ul) {
        set(new UnitValue(t, ut), new UnitValue(r, ur), new UnitValue(b, ub), new UnitValue(l, ul));
    }

    /**
     * Re-reads this instance from a config node; with an unsupported text part count or an array
     * node the current sides are kept.
     */
    protected UnitInsets setup(JMNode cfg) {
        parse(cfg, this, this, DELIMITER);
        return this;
    }

    public UnitInsets setTop(UnitValue v) {
        this.top = v;
        return this;
    }

    public UnitInsets setRight(UnitValue v) {
        this.right = v;
        return this;
    }

    public UnitInsets setBottom(UnitValue v) {
        this.bottom = v;
        return this;
    }

    public UnitInsets setLeft(UnitValue v) {
        this.left = v;
        return this;
    }

    public UnitInsets set(UnitValue tbrl) {
        return set(tbrl, tbrl);
    }

    public UnitInsets set(UnitValue tb, UnitValue rl) {
        return set(tb, rl, tb, rl);
    }

    public UnitInsets set(UnitValue t, UnitValue r, UnitValue b, UnitValue l) {
        return setTop(t).setRight(r).setBottom(b).setLeft(l);
    }

    /**
     * Dispatches to the single-side setters, so the Immutable subclass rejects this too.
     */
    public UnitInsets setSide(Side s, UnitValue value) {
        switch (s) {
            case TOP: setTop(value); break;
            case RIGHT: setRight(value); break;
            case BOTTOM: setBottom(value); break;
            case LEFT: setLeft(value); break;
        }
        return this;
    }

    public UnitValue top() {
        return top;
    }

    public UnitValue right() {
        return right;
    }

    public UnitValue bottom() {
        return bottom;
    }

    public UnitValue left() {
        return left;
    }

    public boolean isEmpty() {
        return top==null && right==null && bottom==null && left==null;
    }

    /**
     * True when at least one non-null side uses the given unit. Units are compared by reference
     * and null sides are skipped, so hasUnit(null) matches only a side whose own unit is null.
     */
    public boolean hasUnit(Unit unit) {
        return (top()!=null && unit==top().getUnit()) ||
                (right()!=null && unit==right().getUnit()) ||
                (bottom()!=null && unit==bottom().getUnit()) ||
                (left()!=null && unit==left().getUnit());
    }

    @Override
    public String toString() {
        // Space-separated in top, right, bottom, left order; a null side prints as "null".
        return top + " " + right + " " + bottom + " " + left;
    }

    /**
     * Read-only view over another UnitInsets: reads go to the wrapped instance, and its own
     * inherited fields stay null. hasUnit works through the overridden getters. Changes made to
     * the wrapped instance directly still show through.
     */
    public static class Immutable extends UnitInsets {
        final UnitInsets real;

        public Immutable(UnitInsets real) {
            this.real = real;
        }

        @Override
        public UnitInsets setTop(UnitValue v) {
            throw new UnsupportedOperationException("Try to modify immutable UnitInsets");
        }

        @Override
        public UnitInsets setRight(UnitValue v) {
            throw new UnsupportedOperationException("Try to modify immutable UnitInsets");
        }

        @Override
        public UnitInsets setBottom(UnitValue v) {
            throw new UnsupportedOperationException("Try to modify immutable UnitInsets");
        }

        @Override
        public UnitInsets setLeft(UnitValue v) {
            throw new UnsupportedOperationException("Try to modify immutable UnitInsets");
        }

        @Override
        public UnitInsets set(UnitValue tbrl) {
            throw new UnsupportedOperationException("Try to modify immutable UnitInsets");
        }

        @Override
        public UnitInsets set(UnitValue tb, UnitValue rl) {
            throw new UnsupportedOperationException("Try to modify immutable UnitInsets");
        }

        @Override
        public UnitInsets set(UnitValue t, UnitValue r, UnitValue b, UnitValue l) {
            throw new UnsupportedOperationException("Try to modify immutable UnitInsets");
        }

        @Override
        public UnitValue top() {
            return real.top();
        }

        @Override
        public UnitValue right() {
            return real.right();
        }

        @Override
        public UnitValue bottom() {
            return real.bottom();
        }

        @Override
        public UnitValue left() {
            return real.left();
        }

        @Override
        public boolean isEmpty() {
            return real.isEmpty();
        }

        @Override
        public String toString() {
            return "Immutable(" + real.toString() + ")";
        }
    }

    /**
     * Sample call; the result is discarded.
     */
    public static void main(String[] args) {
        UnitInsets.parse("10 10 20% 5pt", null);
    }

}
