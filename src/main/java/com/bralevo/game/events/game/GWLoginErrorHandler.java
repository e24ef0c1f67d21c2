/*
 * Callback invoked without arguments when the login error event is dispatched.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface GWLoginErrorHandler extends Handler {

	void onLoginError();

}
