/*
 * Receives the visibility flag carried by a PanicEvent.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface PanicEventHandler extends Handler {
    void panic(boolean visible);
}
