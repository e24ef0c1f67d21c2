/*
 * Contract to set a hold handler with delays, restore a default one, or remove it.
 */
package com.bralevo.game.events.interaction;

public interface HasHoldHandler {
    void setHoldHandler(HoldHandler handler, int initialDelay);

    void setHoldHandler(HoldHandler handler, int initialDelay, int holdDelay);

    void setDefaultHoldHandler();

    void removeHoldHandler();
}
