package com.bralevo.utils.binding.properties;

/** A property holding an int; it takes any number. */
public class IntegerProperty extends PropertyBase<Number> {

    public IntegerProperty() {
        super(0);
    }

    public IntegerProperty(int initial) {
        super(initial);
    }

    @Override
    public void setValue(Number value) {
        super.setValue(value == null ? 0 : value.intValue());
    }

    public int get() {
        Number v = getValue();
        return v == null ? 0 : v.intValue();
    }

    public void set(int value) {
        setValue(value);
    }
}
