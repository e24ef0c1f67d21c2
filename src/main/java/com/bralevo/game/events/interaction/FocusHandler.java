/*
 * Callback that receives the whole FocusEvent, so it can read both source and type.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface FocusHandler extends Handler {
	void handle(final FocusEvent event);
}
