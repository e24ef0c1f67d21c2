/*
 * A text field that takes its native input from the platform's password field, masks its drawn
 * label, and ignores per-phase rules.
 */
package com.bralevo.game.widget.controls.input;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.platform.PlatformInput;
import com.bralevo.utils.Converter;

public class PasswordFieldWidget extends TextFieldWidget{
	
	@Override
	PlatformInput getInput() {
		return GameContext.essentials().platformWidgets().getPasswordField();
	}

	@Override
	boolean isPassword() {
		return true;
	}

	@Deprecated
	@Override
	public void setRule(Phase phase, Converter<String, String> rule) {
	}
	
	/**
	 * Gives the identity rule for every phase, since setRule stores nothing here.
	 */
	@Override
	public Converter<String, String> getRule(Phase phase) {
		return DEFAULT_RULE;
	}

}
