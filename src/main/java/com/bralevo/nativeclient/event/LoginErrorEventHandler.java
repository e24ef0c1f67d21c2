/*
 * Receives the message stored in a LoginErrorEvent.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface LoginErrorEventHandler extends Handler {

    void onLoginError(String message);
}
