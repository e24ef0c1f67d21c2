/*
 * Adds string get and set over PropertyBase, starting at null; set throws while bound and skips
 * equal values.
 */
package com.bralevo.utils.binding.properties;

/** A property holding a string. */
public class StringProperty extends PropertyBase<String> {

    public StringProperty() {
        super(null);
    }

    public StringProperty(String initial) {
        super(initial);
    }

    public String get() {
        return getValue();
    }

    public void set(String value) {
        setValue(value);
    }
}
