/*
 * Contract for text-entry widgets: an editable, focusable button that also exposes a screen
 * transform for placing a native input, a length limit, text indent and padding, placeholder text,
 * a match pattern, native popup settings and per-phase string rules.
 */
package com.bralevo.game.widget.controls.input;

import com.bralevo.game.common.Editable;
import com.bralevo.game.common.Focusable;
import com.bralevo.game.common.Insets;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.utils.Converter;

import playn.core.InternalTransform;

import pythagoras.f.Point;

public interface UITextInput extends IButton, Editable, Focusable {

	InternalTransform getTransform();

	void setMaxLength(int maxlength);

	int getMaxLength();

	Point getTextIndent();

	Insets getTextPadding();

	void setHintText(String value, TextFormat textFormat);

	void setHintText(String value, TextFormat textFormat, Point indent);

	String getMatches();

	void setNativePopupConfiguration(NativePopupConfiguration configuration);

	NativePopupConfiguration getNativePopupConfiguration();
	
	Converter<String, String> getRule(TextFieldWidget.Phase phase);
	
	void setRule(TextFieldWidget.Phase phase, Converter<String, String> rule);
	

}
