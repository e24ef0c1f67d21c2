/*
 * A plain text field whose native input comes from the platform's text field and which keeps an
 * optional string conversion rule for each phase.
 */
package com.bralevo.game.widget.controls.input;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.platform.PlatformInput;
import com.bralevo.utils.Converter;

import java.util.HashMap;
import java.util.Map;

public class TextFieldWidget extends TextInputWidget{
	
	@Deprecated
	public static enum Phase {
		PRE, POST
	}

	/**
	 * Identity conversion that returns its input unchanged, null included.
	 */
	public static final Converter<String, String> DEFAULT_RULE = new Converter<String, String>() {
		@Override
		public String convert(String data) {
			return data;
		}
	};

	/**
	 * Holds at most one rule per phase, and setRule replaces any earlier one. Storing null makes
	 * getRule fall back to DEFAULT_RULE.
	 */
	private final Map<Phase, Converter<String, String>> rules = new HashMap<Phase, Converter<String, String>>();

	@Override
	PlatformInput getInput() {
		return GameContext.essentials().platformWidgets().getTextField();
	}

	@Override
	boolean isPassword() {
		return false;
	}

	@Override
	public void setRule(Phase phase, Converter<String, String> rule) {
		rules.put(phase, rule);
	}
	
	@Override
	public Converter<String, String> getRule(Phase phase) {
		Converter<String, String> availableRule = rules.get(phase);
		if (availableRule == null) {
			availableRule = DEFAULT_RULE;
		}
		return availableRule;
	}

}
