/*
 * Handler type invoked with no arguments when a NetworkErrorEvent is dispatched.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface NetworkErrorEventHandler extends Handler {

    void onNetworkRequestError();
}
