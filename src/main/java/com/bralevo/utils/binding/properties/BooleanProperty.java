/*
 * Gives PropertyBase primitive boolean access; set boxes the value and goes through setValue.
 */
package com.bralevo.utils.binding.properties;

/** A property holding a boolean (false while unset). */
public class BooleanProperty extends PropertyBase<Boolean> {

    public BooleanProperty() {
        super(Boolean.FALSE);
    }

    public BooleanProperty(boolean initial) {
        super(initial);
    }

    public boolean get() {
        Boolean v = getValue();
        // A null value, set through setValue or a binding, reads as false.
        return v != null && v;
    }

    public void set(boolean value) {
        setValue(value);
    }
}
