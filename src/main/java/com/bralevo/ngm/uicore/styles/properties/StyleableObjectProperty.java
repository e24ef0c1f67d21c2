/*
 * Generic object property that remembers the origin of its current value: a direct setValue or
 * bind yields USER, and applyStyle yields the supplied origin.
 */
package com.bralevo.ngm.uicore.styles.properties;

import com.bralevo.ngm.uicore.styles.common.StyleOrigin;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.properties.ObjectProperty;

public abstract class StyleableObjectProperty<T> extends ObjectProperty<T> implements StyleableProperty<T> {

	/**
	 * Null before any set, bind or applyStyle, and getOrigin returns null in that state.
	 */
	private StyleOrigin origin = null;

	public StyleableObjectProperty() {
	}

	public StyleableObjectProperty(T v) {
		super(v);
	}

	@Override
	public void setValue(T v) {
		super.setValue(v);
		origin = StyleOrigin.USER;
	}

	@Override
	public void bind(final ObservableValue<? extends T> observable) {
		super.bind(observable);
		origin = StyleOrigin.USER;
	}

	@Override
	public void applyStyle(final StyleOrigin origin, final T value) {
		// Must come before the origin assignment, since setValue overwrites origin with USER.
		setValue(value);
		this.origin = origin;
	}

	@Override
	public StyleOrigin getOrigin() {
		return origin;
	}
}
