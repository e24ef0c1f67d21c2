/*
 * Holds one untyped value object and works out its type from the Java class at read time: null,
 * any Number, Boolean, or else text. The private number helper is the shared numeric path. Numbers
 * widen to double, booleans become 1 or 0, and strings are trimmed and parsed. asInt and asLong
 * use a stored Number directly first, so large integers keep their precision. compareTo, equals
 * and hashCode all build on these conversions.
 */
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMValue;

/**
 * A value node holding a text, a number or a boolean; the as* methods convert between them
 * (a text that is no number gives the default). toString gives the JSON literal.
 */
public abstract class JMBasicValue implements JMValue {

    /**
     * Protected and mutable, because subclasses and the set methods replace it. valueType follows
     * whatever class is stored, so set(String) on a number node makes it text.
     */
    protected Object value;

    protected JMBasicValue(Object value) {
        this.value = value;
    }

    @Override
    public JMNode.Type nodeType() {
        return JMNode.Type.VALUE;
    }

    @Override
    public Type valueType() {
        return value == null ? Type.NULL
                : value instanceof Number ? Type.NUMBER
                : value instanceof Boolean ? Type.BOOL
                : Type.TEXT;
    }

    @Override
    public boolean isNull() {
        return value == null;
    }

    /**
     * Returns null rather than throwing when no number can be got: " 2.5 " gives 2.5, "abc" gives
     * null and true gives 1.0.
     */
    private Double number() {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return ((Boolean) value) ? 1d : 0d;
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public Boolean asBoolean() {
        return asBoolean(null);
    }

    @Override
    public Boolean asBoolean(Boolean defVal) {
        if (value instanceof Boolean) return (Boolean) value;
        // Any nonzero number is true, so 0.5 gives true while 0 and 0.0 give false.
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        if (value instanceof String) {
            String s = ((String) value).trim();
            // Only the words true and false count, ignoring case and surrounding spaces; text such
            // as "1" or "yes" gives defVal.
            if ("true".equalsIgnoreCase(s)) return Boolean.TRUE;
            if ("false".equalsIgnoreCase(s)) return Boolean.FALSE;
        }
        return defVal;
    }

    @Override
    public Double asDouble() {
        return asDouble(null);
    }

    @Override
    public Double asDouble(Double defVal) {
        Double d = number();
        return d == null ? defVal : d;
    }

    @Override
    public Float asFloat() {
        return asFloat(null);
    }

    @Override
    public Float asFloat(Float defVal) {
        Double d = number();
        return d == null ? defVal : Float.valueOf(d.floatValue());
    }

    @Override
    public Integer asInt() {
        return asInt(null);
    }

    @Override
    public Integer asInt(Integer defVal) {
        // A stored Number is narrowed with intValue, which keeps only the low 32 bits of a long,
        // so 4294967297L gives 1.
        if (value instanceof Number) return ((Number) value).intValue();
        Double d = number();
        // Text and booleans go through the double, which truncates toward zero: "2.9" gives 2 and
        // "-2.9" gives -2.
        return d == null ? defVal : Integer.valueOf(d.intValue());
    }

    @Override
    public Long asLong() {
        return asLong(null);
    }

    @Override
    public Long asLong(Long defVal) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                // Parsing as a long first keeps every digit; through a double, "9007199254740993"
                // would come back as 9007199254740992.
                return Long.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                // falls through to the double form
            }
        }
        Double d = number();
        // Reached for text such as "3.5" (giving 3), for booleans, and for text that is no number,
        // which gives defVal.
        return d == null ? defVal : Long.valueOf(d.longValue());
    }

    @Override
    public Short asShort(Short defVal) {
        Double d = number();
        return d == null ? defVal : Short.valueOf(d.shortValue());
    }

    @Override
    public String asText() {
        return asText(null);
    }

    @Override
    public String asText(String defVal) {
        if (value == null) return defVal;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            // A whole double or float prints without a fraction, so 3.0 gives "3" while 3.5 stays
            // "3.5". The range check keeps the long cast from clamping huge values and infinities;
            // those go to String.valueOf instead.
            if (d == Math.rint(d) && d >= Long.MIN_VALUE && d < Long.MAX_VALUE) return Long.toString((long) d);
        }
        return String.valueOf(value);
    }

    @Override
    public void set(JMValue other) {
        // Copies only the payload, not the node. A JMBasicValue number keeps its stored Number
        // class, another JMValue's number is taken as a double, booleans stay booleans and
        // anything else becomes text.
        this.value = other == null || other.isNull() ? null
                : other.valueType() == Type.NUMBER
                        ? (other instanceof JMBasicValue ? ((JMBasicValue) other).value : (Object) other.asDouble())
                : other.valueType() == Type.BOOL ? (Object) other.asBoolean()
                : other.asText();
    }

    @Override
    public void set(String value) {
        this.value = value;
    }

    @Override
    public void set(Number value) {
        this.value = value;
    }

    @Override
    public void set(Boolean value) {
        this.value = value;
    }

    @Override
    public int compareTo(JMValue o) {
        // Null sorts first: two nulls compare equal, and a null is less than any set value.
        if (o == null || o.isNull()) return isNull() ? 0 : 1;
        if (isNull()) return -1;
        Double a = asDouble(), b = o.asDouble();
        // Compares as numbers only when neither side is text, so 2 against true is 2.0 against
        // 1.0. A text "10" against "9" compares as text and sorts before it.
        if (a != null && b != null && valueType() != Type.TEXT && o.valueType() != Type.TEXT) return a.compareTo(b);
        return asText("").compareTo(o.asText(""));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JMValue)) return false;
        JMValue v = (JMValue) o;
        // Both the type and the comparison must match: number 1 and text "1" differ in type, while
        // Integer 1 and Double 1.0 are both numbers and equal.
        return valueType() == v.valueType() && compareTo(v) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the text form, which prints whole doubles without a fraction, so Integer 1 and
        // Double 1.0, which are equal, get the same hash.
        return value == null ? 0 : asText("").hashCode();
    }

    @Override
    public String toString() {
        if (value instanceof String) {
            StringBuilder sb = new StringBuilder();
            JMText.appendQuoted(sb, (String) value);
            return sb.toString();
        }
        // Numbers and booleans print bare, and a null value prints as null.
        return asText("null");
    }
}
