/*
 * Receives the three flags of a MenuStateChangeEvent, any of which may be null.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface MenuStateChangeEventHandler extends Handler {

    void stateChanged(Boolean visible, Boolean enabled, Boolean bottom);
}
