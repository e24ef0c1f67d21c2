/*
 * A plain name/value pair with public fields and setters that return this for chaining. The no-arg
 * constructor leaves both fields null, and toString prints them as given, showing null as the word
 * null.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

/**
 * A name/value attribute the operator attached to a leaderboard.
 */
public class CustomAttribute implements IInfo {

    /**
     * Fixed serialization version id; it stays 1 after field changes unless edited by hand.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    public String value;

    public CustomAttribute() {
    }

    public CustomAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public CustomAttribute setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public CustomAttribute setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "CustomAttribute [name=" + name + ", value=" + value + "]";
    }
}
