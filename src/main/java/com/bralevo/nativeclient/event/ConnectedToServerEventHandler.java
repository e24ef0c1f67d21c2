/*
 * Handler type invoked with no arguments when a ConnectedToServerEvent is dispatched.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface ConnectedToServerEventHandler extends Handler {

    void onConnected();
}
