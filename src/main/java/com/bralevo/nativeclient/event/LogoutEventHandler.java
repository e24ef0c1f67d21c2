/*
 * Handler type whose logout is called when a LogoutEvent is dispatched.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface LogoutEventHandler extends Handler {

	void logout();
}
