package com.bralevo.utils.binding.properties;

/** A property holding a float; it takes any number. */
public class FloatProperty extends PropertyBase<Number> {

    public FloatProperty() {
        super(0f);
    }

    public FloatProperty(float initial) {
        super(initial);
    }

    @Override
    public void setValue(Number value) {
        super.setValue(value == null ? 0f : value.floatValue());
    }

    public float get() {
        Number v = getValue();
        return v == null ? 0f : v.floatValue();
    }

    public void set(float value) {
        setValue(value);
    }
}
