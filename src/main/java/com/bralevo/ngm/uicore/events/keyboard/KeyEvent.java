package com.bralevo.ngm.uicore.events.keyboard;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.manager.keyboard.Key;
import com.bralevo.ngm.uicore.events.manager.keyboard.KeyAction;
import com.bralevo.ngm.uicore.events.manager.keyboard.KeyModifier;
import com.bralevo.ngm.uicore.events.manager.keyboard.Shortcut;
import com.bralevo.ngm.uicore.project.Project;

/**
 * KeyEvent is holder for keyboard Key event.
 * Additionally contains information about <code>KeyModifier</code>.
 */
public class KeyEvent extends Event {

	private double time;
	private KeyAction action;
	private KeyModifier modifier;
	private Key key;

	/**
	 * The modifier and key come from the shortcut, so a null shortcut throws before the event is
	 * built.
	 */
	public KeyEvent(Object source, KeyAction action, Shortcut shortcut) {
		this(source, action, shortcut.getModifier(), shortcut.getKey());
	}

	/**
	 * The event is stamped with Project.now() at construction, so an event built after the key
	 * press carries the later time.
	 */
	public KeyEvent(Object source, KeyAction action, KeyModifier modifier, Key key) {
		this(source, Project.now(), action, modifier, key);
	}

	/**
	 * @param source notifier
	 * @param time time
	 * @param action action
	 * @param modifier modifier
	 * @param key key
	 */
	public KeyEvent(Object source, double time, KeyAction action, KeyModifier modifier, Key key) {
		super(source);
		this.time = time;
		this.action = action;
		this.modifier = modifier;
		this.key = key;
	}

	/**
	 * Returns Key action.
	 * @return key action
	 */
	public KeyAction getAction() {
		return action;
	}

	/**
	 * Returns key modifier.
	 * @return modifier
	 */
	public KeyModifier getModifier() {
		return modifier;
	}

	/**
	 * Returns key.
	 * @return key
	 */
	public Key getKey() {
		return key;
	}

}
