/*
 * Float property that tracks the origin of its value: setValue and bind record USER, and
 * applyStyle records the origin passed in. Subclasses still have to supply getCssMetaData.
 */
package com.bralevo.ngm.uicore.styles.properties;

import com.bralevo.ngm.uicore.styles.common.StyleOrigin;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.properties.FloatProperty;

public abstract class StyleableFloatProperty extends FloatProperty implements StyleableProperty<Float> {

	private StyleOrigin origin = null;

	public StyleableFloatProperty() {
	}

	public StyleableFloatProperty(float v) {
		super(v);
	}

	/**
	 * Accepts any Number, so applyStyle's Float also passes through here; origin briefly becomes
	 * USER before applyStyle overwrites it.
	 */
	@Override
	public void setValue(Number v) {
		super.setValue(v);
		origin = StyleOrigin.USER;
	}

	@Override
	public void bind(final ObservableValue<? extends Number> observable) {
		super.bind(observable);
		origin = StyleOrigin.USER;
	}

	@Override
	public void applyStyle(final StyleOrigin origin, final Float value) {
		setValue(value);
		this.origin = origin;
	}

	@Override
	public StyleOrigin getOrigin() {
		return origin;
	}
}
