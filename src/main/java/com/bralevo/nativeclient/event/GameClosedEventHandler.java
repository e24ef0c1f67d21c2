/*
 * Handler type invoked with no arguments when a GameClosedEvent is dispatched.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface GameClosedEventHandler extends Handler {

	void onGameClosed();
}
