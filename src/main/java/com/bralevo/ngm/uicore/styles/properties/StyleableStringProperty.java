/*
 * String property with origin tracking: values from setValue or bind count as USER, and values
 * from applyStyle keep the origin the caller names. getCssMetaData is left to subclasses.
 */
package com.bralevo.ngm.uicore.styles.properties;

import com.bralevo.ngm.uicore.styles.common.StyleOrigin;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.properties.StringProperty;

public abstract class StyleableStringProperty extends StringProperty implements StyleableProperty<String> {

	/**
	 * Stays null after construction, because this initializer runs after super(v) returns.
	 */
	private StyleOrigin origin = null;

	public StyleableStringProperty() {
	}

	public StyleableStringProperty(String v) {
		super(v);
	}

	@Override
	public void setValue(String v) {
		super.setValue(v);
		origin = StyleOrigin.USER;
	}

	@Override
	public void bind(final ObservableValue<? extends String> observable) {
		super.bind(observable);
		origin = StyleOrigin.USER;
	}

	@Override
	public void applyStyle(final StyleOrigin origin, final String value) {
		// Swapping these two lines would leave every styled value reported as USER.
		setValue(value);
		this.origin = origin;
	}

	@Override
	public StyleOrigin getOrigin() {
		return origin;
	}
}
