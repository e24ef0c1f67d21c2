/*
 * Contract for properties that take styled values along with an origin, report the origin of their
 * current value, and expose CSS metadata.
 */
package com.bralevo.ngm.uicore.styles.properties;

import com.bralevo.ngm.uicore.styles.common.CssMetaData;
import com.bralevo.ngm.uicore.styles.common.StyleOrigin;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface StyleableProperty<T> {

	public StyleOrigin getOrigin();

	public void applyStyle(final StyleOrigin origin, final T value);

	public abstract CssMetaData getCssMetaData();
}
