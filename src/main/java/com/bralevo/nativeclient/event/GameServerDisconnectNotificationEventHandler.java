/*
 * Handler type invoked with no arguments when a GameServerDisconnectNotificationEvent is
 * dispatched.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface GameServerDisconnectNotificationEventHandler extends Handler {

	void onServerDisconectNotification();
}
