/*
 * Holds an x and y UnitValue pair, built directly, from text or from a config node, and compares
 * points by those two values. In the instance parse, one text value sets both axes and two set x
 * and y; config objects use the x and y keys. The Immutable subclass, used for the NULL constant,
 * rejects the setters.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.log.Logger;

public class UnitPoint {

    public static final String SPLITTER = "\\s+";

    /**
     * Both coordinates null; isNull compares against it by value.
     */
    public static final UnitPoint NULL = new Immutable(null, null);

    private UnitValue x;
    private UnitValue y;

    public UnitPoint(UnitValue x, UnitValue y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Fills this point from text; a part count other than one or two only logs a warning and
     * leaves both coordinates null.
     */
    public UnitPoint(String text) {
        parse(text, SPLITTER);
    }

    public UnitPoint(JMNode cfg) {
        setup(cfg);
    }

    public UnitValue x() {
        return x;
    }

    public UnitValue y() {
        return y;
    }

    public UnitPoint setX(UnitValue x) {
        this.x = x;
        return this;
    }

    public UnitPoint setY(UnitValue y) {
        this.y = y;
        return this;
    }

    public UnitPoint set(UnitValue x, UnitValue y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public UnitPoint set(UnitPoint p) {
        return set(p.x(), p.y());
    }

    /**
     * True for any point whose x and y are both null, since equals compares fields and ignores the
     * subclass; a point holding UnitValue.NULL is not null here.
     */
    public boolean isNull() {
        return NULL.equals(this);
    }

    protected void setup(JMNode cfg) {
        if (!JMHelper.isNull(cfg)) {
            switch (cfg.nodeType()) {
                case OBJECT:
                    JMObject<JMNode> obj = JMM.toObject(cfg);
                    set(UnitValue.parse(obj.getString("x")), UnitValue.parse(obj.getString("y")));
                    break;
                case ARRAY:
                    Logger.warn("Unit point doesn't have an array notation");
                    break;
                case VALUE:
                    parse(((JMValue)cfg).asText(""), SPLITTER);
                    break;
            }
        }
    }

    /**
     * "x y", or one value: for both coordinates when {@code both}, else for x with y zero (in the
     * unit of x).
     */
    public static UnitPoint parse(String text, boolean both) {
        // Only the first two parts are read; any further parts are ignored.
        String[] arr = text.trim().split(SPLITTER);
        UnitValue x = UnitValue.parse(arr[0]);
        if (arr.length > 1) {
            return new UnitPoint(x, UnitValue.parse(arr[1]));
        }
        // With both set, x and y are the same UnitValue object.
        return new UnitPoint(x, both ? x : new UnitValue(0f, x.getUnit()));
    }

    protected void parse(String text, String delimiter) {
        String[] arr = text.trim().split(delimiter);
        if (arr.length == 1) {
            set(UnitValue.parse(arr[0]), UnitValue.parse(arr[0]));
        } else if (arr.length == 2) {
            set(UnitValue.parse(arr[0]), UnitValue.parse(arr[1]));
        } else {
            Logger.warn("UnitPoint: Can't parse '" + text + "'");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a mutable point equal an Immutable one holding the same values.
        if (o == null || !(o instanceof UnitPoint)) return false;

        UnitPoint unitPoint = (UnitPoint) o;
        return (x != null ? x.equals(unitPoint.x) : unitPoint.x == null)
                && (y != null ? y.equals(unitPoint.y) : unitPoint.y == null);
    }

    @Override
    public int hashCode() {
        int result_ = x != null ? x.hashCode() : 0;
        result_ = 31 * result_ + (y != null ? y.hashCode() : 0);
        return result_;
    }

    /**
     * set(UnitPoint) goes through set(x, y), so it throws as well.
     */
    public static class Immutable extends UnitPoint {

        public Immutable(UnitValue x, UnitValue y) {
            super(x, y);
        }

        @Override
        public UnitPoint setX(UnitValue x) {
            throw new UnsupportedOperationException("Try to modify immutable UnitPoint");
        }

        @Override
        public UnitPoint setY(UnitValue y) {
            throw new UnsupportedOperationException("Try to modify immutable UnitPoint");
        }

        @Override
        public UnitPoint set(UnitValue x, UnitValue y) {
            throw new UnsupportedOperationException("Try to modify immutable UnitPoint");
        }
    }

}
