/*
 * Event holding a visibility flag that dispatch passes to PanicEventHandler.panic for each handler
 * registered under that class.
 */
package com.bralevo.nativeclient.event;

public class PanicEvent extends LobbyEvent<PanicEventHandler> {

	private boolean visible;

	public PanicEvent(boolean visible) {
		this.visible = visible;
	}

	@Override
	public Class<PanicEventHandler> associatedHandler() {

		return PanicEventHandler.class;
	}

	@Override
	public void dispatch(PanicEventHandler handler) {
		handler.panic(visible);
	}
}
