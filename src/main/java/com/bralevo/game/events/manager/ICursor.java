/*
 * Contract for setting and reading the current mouse cursor.
 */
package com.bralevo.game.events.manager;

public interface ICursor {

	void setCursor(IMouseCursor handCursor);

	IMouseCursor currentCursor();

}
