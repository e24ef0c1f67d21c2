package com.bralevo.utils.binding.properties;

import com.bralevo.utils.binding.ObservableValue;

/** A property that can be read and observed, not set. */
public interface ReadOnlyProperty<T> extends ObservableValue<T> {
}
