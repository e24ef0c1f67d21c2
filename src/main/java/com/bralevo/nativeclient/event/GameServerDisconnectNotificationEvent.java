/*
 * Data-free event whose dispatch calls onServerDisconectNotification on each handler registered
 * under GameServerDisconnectNotificationEventHandler, the class that associatedHandler returns.
 */
package com.bralevo.nativeclient.event;

public class GameServerDisconnectNotificationEvent extends LobbyEvent<GameServerDisconnectNotificationEventHandler> {

	@Override
	public void dispatch(GameServerDisconnectNotificationEventHandler handler) {
		handler.onServerDisconectNotification();
	}

	@Override
	public Class<GameServerDisconnectNotificationEventHandler> associatedHandler() {
		return GameServerDisconnectNotificationEventHandler.class;
	}
}
