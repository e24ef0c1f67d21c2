package com.bralevo.utils.binding.properties;

/**
 * A property holding an int; it takes any number. Every set goes through {@link #updateValue(int)},
 * where subclasses may adjust the value.
 */
public class IntegerProperty extends PropertyBase<Number> {

    public IntegerProperty() {
        super(0);
    }

    public IntegerProperty(int initial) {
        super(initial);
    }

    @Override
    public void setValue(Number value) {
        updateValue(value == null ? 0 : value.intValue());
    }

    /** Stores the value; subclasses override it to check or adjust the value first. */
    protected void updateValue(int value) {
        super.setValue(value);
    }

    @Override
    public Integer getValue() {
        Number v = super.getValue();
        return v == null ? null : v.intValue();
    }

    @Override
    protected void fireChange(Number oldValue, Number newValue) {
        super.fireChange(oldValue, newValue);
    }

    public int get() {
        Number v = getValue();
        return v == null ? 0 : v.intValue();
    }

    public void set(int value) {
        setValue(value);
    }
}
