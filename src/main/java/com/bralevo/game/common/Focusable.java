package com.bralevo.game.common;

/**
 * A node that has the state "focused".
 * 
 * 
 */
public interface Focusable {

	/**
	 * Whether the node currently holds focus; setFocused changes it.
	 */
	boolean isFocused();

	void setFocused(boolean focused);

}
