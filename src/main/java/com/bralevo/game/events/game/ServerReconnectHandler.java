/*
 * Callback with one no-argument method, invoked by ServerReconnectEvent during dispatch.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface ServerReconnectHandler extends Handler {
    void reconnect();
}
