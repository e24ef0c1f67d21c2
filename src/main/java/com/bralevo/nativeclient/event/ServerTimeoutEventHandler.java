/*
 * Handler contract invoked by ServerTimeoutEvent dispatch; onServerTimeout takes no arguments.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface ServerTimeoutEventHandler extends Handler
{
    void onServerTimeout();
}
