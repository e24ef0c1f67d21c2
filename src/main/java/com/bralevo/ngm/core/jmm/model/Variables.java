package com.bralevo.ngm.core.jmm.model;

import java.util.HashMap;
import java.util.Map;

/** The variables of a JMM or a project (a flat map), read by name. */
public class Variables {

    private final Map<String, Object> values;

    public Variables(Map<String, Object> values) {
        this.values = values == null ? new HashMap<String, Object>() : values;
    }

    /** The map itself (not a copy). */
    protected Map<String, Object> values() {
        return values;
    }

    /** The value as a number, or null when it is missing or not numeric. */
    public Number getNumber(String name) {
        Object v = values.get(name);
        if (v instanceof Number) return (Number) v;
        if (v instanceof String) {
            try {
                return Double.valueOf((String) v);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The value as a string, or null when it is missing. */
    public String getString(String name) {
        Object v = values.get(name);
        return v == null ? null : String.valueOf(v);
    }

    /** The value as an int; a missing or non-numeric value throws. */
    public int getInt(String name) {
        Number n = getNumber(name);
        if (n == null) throw new IllegalArgumentException("No numeric variable " + name);
        return n.intValue();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
