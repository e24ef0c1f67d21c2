package com.bralevo.utils.binding.properties;

/**
 * A property holding a float; it takes any number. Every set goes through {@link #updateValue(float)},
 * where subclasses may adjust the value.
 */
public class FloatProperty extends PropertyBase<Number> {

    public FloatProperty() {
        super(0f);
    }

    public FloatProperty(float initial) {
        super(initial);
    }

    @Override
    public void setValue(Number value) {
        updateValue(value == null ? 0f : value.floatValue());
    }

    /** Stores the value; subclasses override it to check or adjust the value first. */
    protected void updateValue(float value) {
        super.setValue(value);
    }

    @Override
    public Float getValue() {
        Number v = super.getValue();
        return v == null ? null : v.floatValue();
    }

    @Override
    protected void fireChange(Number oldValue, Number newValue) {
        super.fireChange(oldValue, newValue);
    }

    public float get() {
        Number v = getValue();
        return v == null ? 0f : v.floatValue();
    }

    public void set(float value) {
        setValue(value);
    }
}
