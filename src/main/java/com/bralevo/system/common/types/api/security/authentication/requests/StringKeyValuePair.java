/*
 * Mutable pair of a text key and a text value, built either empty or from both at once. Either
 * part may be null, and toString shows both.
 */
package com.bralevo.system.common.types.api.security.authentication.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * A key and its text value.
 */
public class StringKeyValuePair implements IData {

    private static final long serialVersionUID = 1L;

    public String key;

    public String value;

    public StringKeyValuePair() {
    }

    /**
     * Stores the arguments as given, null included, with no check.
     */
    public StringKeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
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
        return "StringKeyValuePair [key=" + key + ", value=" + value + "]";
    }
}
