/*
 * Handler type whose onEvent is called when a ConnectionLostEvent is dispatched.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface ConnectionLostEventHandler extends Handler {

    void onEvent();
}
