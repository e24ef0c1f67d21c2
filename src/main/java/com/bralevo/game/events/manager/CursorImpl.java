/*
 * Base cursor holder that stores the current IMouseCursor, substitutes MouseCursor.DEFAULT for
 * null, and calls the subclass's applyChanges after every set.
 */
package com.bralevo.game.events.manager;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

abstract class CursorImpl implements ICursor {

	protected static final Log logger = Logger.getLogger(ICursor.class);

	protected IMouseCursor	currentCursor	= MouseCursor.DEFAULT;

	@Override
	public void setCursor(final IMouseCursor cursor) {
		if (cursor == null) {
			logger.warn("MouseCursor has been set as null \n -> Will be used default mouse cursor.");
			currentCursor = MouseCursor.DEFAULT;
		} else {
			currentCursor = cursor;
		}
		applyChanges();
	}

	@Override
	public IMouseCursor currentCursor() {
		return currentCursor;
	}

	/**
	 * Called after currentCursor is updated, so implementations read the new value from
	 * currentCursor.
	 */
	public abstract void applyChanges();

}
