/*
 * Callback given a widget and whether the mouse is in it.
 */
package com.bralevo.game.events.manager;

import com.bralevo.game.widget.IWidget;

public interface DefaultAction {
	void handle(IWidget widget, boolean mouseIn);
}
