package com.bralevo.ngm.uicore.common.properties;

import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.utils.binding.properties.ObjectProperty;

/**
 * An observable text format. Setting it goes through {@link #updateValue(TextFormat)}, where
 * subclasses may adjust the value stored.
 */
public class TextFormatProperty extends ObjectProperty<TextFormat> {

    public TextFormatProperty(TextFormat initial) {
        super(initial);
    }

    @Override
    public void setValue(TextFormat value) {
        updateValue(value);
    }

    protected void updateValue(TextFormat value) {
        super.setValue(value);
    }
}
