/*
 * Adds get and set over PropertyBase; set throws while bound and notifies nobody when the value is
 * equal.
 */
package com.bralevo.utils.binding.properties;

/** A property holding an object. */
public class ObjectProperty<T> extends PropertyBase<T> {

    public ObjectProperty() {
        super(null);
    }

    public ObjectProperty(T initial) {
        super(initial);
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }
}
