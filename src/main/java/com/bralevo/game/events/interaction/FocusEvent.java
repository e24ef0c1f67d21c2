/*
 * Event recording which widget gained or lost focus. When dispatched, it passes itself to a
 * FocusHandler.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;
import com.bralevo.game.widget.Widget;

public class FocusEvent extends Event<FocusHandler> {

	public enum Type {
		LOST, GAINED
	}

	private final Widget source;
	private final Type type;

	private FocusEvent(final Widget source, final Type type) {
		this.source = source;
		this.type = type;
	}

	/**
	 * Maps the flag to the enum: true gives GAINED and false gives LOST, so type is never null
	 * through this constructor.
	 */
	public FocusEvent(final Widget source, boolean hasFocus){
		this(source, hasFocus ? Type.GAINED : Type.LOST);
	}

	public Type getType() {
		return type;
	}

	public Widget getSource() {
		return source;
	}

	@Override
	public Class<FocusHandler> associatedHandler() {
		return FocusHandler.class;
	}

	@Override
	protected void dispatch(final FocusHandler handler) {
		handler.handle(this);
	}

	@Override
	public String toString() {
		// getType().name() relies on type being non-null, which the only public constructor
		// guarantees.
		return "FocusEvent [source=" + getSource() + ", type=" + getType().name() + "]";
	}
}
