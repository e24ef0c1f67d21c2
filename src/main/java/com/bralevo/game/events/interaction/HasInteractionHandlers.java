/*
 * Combines the click, hold, press, release, swipe and mouse handler contracts and adds a
 * propagation flag.
 */
package com.bralevo.game.events.interaction;

public interface HasInteractionHandlers extends HasClickHandlers, HasHoldHandler, HasPressHandlers,
                                                HasReleaseHandlers, HasSwipeHandlers, HasMouseHandlers {
    void setPropagative(boolean flag);
}
