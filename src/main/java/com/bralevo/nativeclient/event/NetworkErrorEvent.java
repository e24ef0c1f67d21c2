/*
 * Data-free event; dispatch calls onNetworkRequestError on the handlers registered under
 * NetworkErrorEventHandler.
 */
package com.bralevo.nativeclient.event;

public class NetworkErrorEvent extends LobbyEvent<NetworkErrorEventHandler> {

	@Override
	public void dispatch(NetworkErrorEventHandler handler) {
		handler.onNetworkRequestError();
	}

	@Override
	public Class<NetworkErrorEventHandler> associatedHandler() {
		return NetworkErrorEventHandler.class;
	}
}
