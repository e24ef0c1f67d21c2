package com.bralevo.utils.binding.properties;

import com.bralevo.utils.binding.ObservableValue;

/** A value that can be set, observed, and bound to follow another observable value. */
public interface Property<T> extends ReadOnlyProperty<T> {

    void setValue(T value);

    /** From now on the property follows the observable's value. */
    void bind(ObservableValue<? extends T> observable);

    void unbind();

    boolean isBound();
}
