/*
 * Pairs an optional float with an optional Unit, parses both from text such as "23em", and
 * converts to a requested unit through Unit.convert. A null value or unit is allowed, and in most
 * conversions it makes the result fall back to a caller default. Immutable wraps another instance,
 * forwards reads to it and rejects setters. Equality and hashing go through the getters, so a
 * wrapper equals what it wraps.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.ngm.uicore.utils.parsing.ParserHelper;
import com.bralevo.utils.log.Logger;

public class UnitValue {

    /**
     * Value and unit both null; parse returns this shared instance for the text "null".
     */
    public static final UnitValue NULL = new Immutable(new UnitValue(null, null));
    public static final UnitValue PX_ZERO = new Immutable(new UnitValue(0f, Unit.PX));
    public static final UnitValue PX_ONE = new Immutable(new UnitValue(1f, Unit.PX));

    public static UnitValue parse(String data) {
        return parse(data, null);
    }

    /**
     * Reads a leading number and takes the rest of the text, from where the number reading
     * stopped, as the unit. E.g. "10%" gives 10 with the unit parsed from "%", while "10" gives 10
     * with defaultUnit. An unrecognised unit logs a warning and leaves the unit null rather than
     * falling back to defaultUnit.
     */
    public static UnitValue parse(String data, Unit defaultUnit) {
        UnitValue value;
        if (data.trim().equalsIgnoreCase("null")) {
            value = NULL;
        } else {
            ParserHelper hlp = new ParserHelper(data, 0);
            Float f = hlp.nextFloat();
            // NaN marks that no number was read; the value is then stored as null.
            if(f.isNaN()) {
                f=null;
            }
            String unitStr = data.substring(hlp.pos);
            Unit unit = defaultUnit;
            if(unitStr.length()>0) {
                unit = Unit.parse(unitStr, null);
                if (unit==null) {
                    Logger.warn("Can't parse unit: " + data);
                }
            }
            value = new UnitValue(f, unit);
        }
        return value;
    }

    private Float value;
    private Unit unit;

    protected UnitValue() {
    }

    public UnitValue(Float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    /**
     * Converts only when both the number and the target unit are set, using defUnit as the source
     * when this value has no unit; otherwise returns def.
     */
    public float value(float def, float multiplier, Unit unit, Unit defUnit) {
        Float v = getValue();
        Unit u = getUnit();
        if (v!=null && unit!=null) {
            if (u==null) {
                u=defUnit;
            }
            def = u.convert(unit, v, multiplier);
        }
        return def;
    }

    /**
     * A unit-less value is taken as already in the target unit, so 10 with no unit asked for in PX
     * is converted from PX to PX.
     */
    public float value(float def, float multiplier, Unit unit) {
        Unit fromUnit = getUnit();
        if (fromUnit==null) {
            fromUnit = unit;
        }
        return value(def, multiplier, unit, fromUnit);
    }

    public float value(float def, Unit unit) {
        return value(def, 1f, unit);
    }

    /**
     * Unlike value, a value missing its number or unit gives 0 rather than being read as pixels.
     */
    public float pixels(float multiplier) {
        Unit unit = getUnit();
        return (value!=null && unit!=null) ? value(0, multiplier, Unit.PX) : 0f;
    }

    /**
     * Null-safe form of value; a null v returns def.
     */
    public static float valueOf(UnitValue v, float def, float multiplier, Unit unit) {
        return v!=null ? v.value(def, multiplier, unit) : def;
    }

    @Override
    public String toString() {
        // E.g. 10f with no unit prints "10.0"; with a unit, the unit's text follows the value
        // directly.
        return unit==null ? String.valueOf(value) : ""+value+unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof UnitValue)) return false;

        UnitValue unitValue = (UnitValue) o;
        // Compares through the getters, since an Immutable wrapper keeps its own fields null.
        return (getUnit()!=null ? getUnit().equals(unitValue.getUnit()) : unitValue.getUnit() == null)
                && (getValue()!=null ? getValue().equals(unitValue.getValue()) : unitValue.getValue() == null);
    }

    @Override
    public int hashCode() {
        Float v = getValue();
        Unit u = getUnit();
        int result_ = v != null ? v.hashCode() : 0;
        result_ = 31 * result_ + (u != null ? u.hashCode() : 0);
        return result_;
    }

    /**
     * Delegates the three-argument value, value(def, unit) and pixels. The four-argument value is
     * inherited but reads through the getters, so it also sees the wrapped data. Wrappers can be
     * nested.
     */
    public static class Immutable extends UnitValue {
        private UnitValue real;

        public Immutable(UnitValue real) {
            this.real = real;
        }

        @Override
        public void setValue(Float value) {
            throw new UnsupportedOperationException("Try to modify immutable UnitValue");
        }

        @Override
        public void setUnit(Unit unit) {
            throw new UnsupportedOperationException("Try to modify immutable UnitValue");
        }

        @Override
        public Float getValue() {
            return real.getValue();
        }

        @Override
        public Unit getUnit() {
            return real.getUnit();
        }

        @Override
        public float value(float def, float multiplier, Unit unit) {
            return real.value(def, multiplier, unit);
        }

        @Override
        public float value(float def, Unit unit) {
            return real.value(def, unit);
        }

        @Override
        public float pixels(float multiplier) {
            return real.pixels(multiplier);
        }

        @Override
        public String toString() {
            return real.toString();
        }
    }

    /**
     * Prints equality checks between mutable and wrapped values, and parse results for sample
     * inputs, including malformed ones.
     */
    public static void main(String[] args) {
        parse("23em");
        UnitValue v1 = new UnitValue(1f, Unit.PX);
        UnitValue v2 = new Immutable(new UnitValue(1f, Unit.PX));
        UnitValue v3 = new UnitValue(1.1f, Unit.PX);
        UnitValue v31 = new Immutable(v3);
        UnitValue v4 = new Immutable(new Immutable(new Immutable(UnitValue.parse("34frc"))));
        UnitValue v41 = new Immutable(v4);
        System.out.println("TRUE: " + v1.equals(v2) + " " + v2.equals(v1));
        System.out.println("FALSE: " + v1.equals(v3) + " " + v3.equals(v1));
        System.out.println("TRUE: " + v3.equals(v31) + " " + v31.equals(v3));
        System.out.println("FALSE: " + v2.equals(v31) + " " + v31.equals(v2));
        System.out.println("TRUE: " + v2.equals(v2) + " " + v31.equals(v31));
        System.out.println("TRUE: " + v4.equals(v41) + " " + v41.equals(v4));
        System.out.println(parse("-2.1e-3em"));
        System.out.println(parse("null"));
        System.out.println(parse("10"));
        System.out.println(parse("10%"));
        System.out.println(parse("1.01 px"));
        System.out.println(parse("-1..9 px"));
        System.out.println(parse(" -1.01E2px"));
        System.out.println(parse(" -1.01E-2px"));
        System.out.println(parse("nullpt"));
    }
}
