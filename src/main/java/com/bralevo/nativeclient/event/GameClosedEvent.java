/*
 * Data-free event whose dispatch calls onGameClosed on the handlers registered under
 * GameClosedEventHandler.
 */
package com.bralevo.nativeclient.event;

public class GameClosedEvent extends LobbyEvent<GameClosedEventHandler> {

	@Override
	public void dispatch(GameClosedEventHandler handler) {
		handler.onGameClosed();
	}

	@Override
	public Class<GameClosedEventHandler> associatedHandler() {
		return GameClosedEventHandler.class;
	}
}
