/*
 * Data-free event; dispatch calls onGameUnavailable on the handlers registered under
 * GameLoginErrorEventHandler.
 */
package com.bralevo.nativeclient.event;

public class GameLoginErrorEvent extends LobbyEvent<GameLoginErrorEventHandler> {

	@Override
	public void dispatch(GameLoginErrorEventHandler handler) {
        handler.onGameUnavailable();
	}

	@Override
	public Class<GameLoginErrorEventHandler> associatedHandler() {
		return GameLoginErrorEventHandler.class;
	}
}
