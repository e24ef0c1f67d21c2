/*
 * Registers handlers on the shared game event bus so a given callback runs on every screen resize;
 * the new width and height are ignored.
 */
package com.bralevo.game;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;

/**
 * Collection of specific hacks
 */
@Deprecated
public class Hacks {
	private Hacks() {
	}

	@Deprecated
	public static void runOnResizeScreen(final Runnable afterFire) {
		// Each call adds another handler and none is removed here, so repeated calls make the
		// callback run several times per resize.
		GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
			@Override
			public void resizeScreen(int w, int h) {
				if (afterFire != null) {
					afterFire.run();
				}
			}
		});
	}

	@Deprecated
	public static void runOnResizeScreen() {
		// A null callback still registers a handler, which does nothing when fired.
		runOnResizeScreen(null);
	}

}
