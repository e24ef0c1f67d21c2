/*
 * Mutable key and text value pair with public fields and accessors. It has only the empty
 * constructor, so both fields start null until set.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IData;

/**
 * A key and its value.
 */
public class KeyValue implements IData {

    private static final long serialVersionUID = 1L;

    public String key;
    public String value;

    public KeyValue() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyValue [key=" + key + ", value=" + value + "]";
    }
}
