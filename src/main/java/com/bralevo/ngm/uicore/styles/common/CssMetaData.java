package com.bralevo.ngm.uicore.styles.common;

import com.bralevo.ngm.uicore.styles.properties.StyleableProperty;

/**
 * What the style engine knows of one styleable property: its style name, its initial value, and
 * how to reach the property on a styled object S.
 */
public abstract class CssMetaData<S, V> {

    private final String property;
    private final V initialValue;

    protected CssMetaData(String property, V initialValue) {
        this.property = property;
        this.initialValue = initialValue;
    }

    /** The property's name in style text, e.g. "font-size". */
    public String getProperty() {
        return property;
    }

    public V getInitialValue() {
        return initialValue;
    }

    /** Whether a style may set the property on the object now. */
    public abstract boolean isSettable(S styleable);

    /** The property of the object this describes. */
    public abstract StyleableProperty<V> getStyleableProperty(S styleable);

    @Override
    public String toString() {
        return "CssMetaData{" + property + ", initial=" + initialValue + '}';
    }
}
