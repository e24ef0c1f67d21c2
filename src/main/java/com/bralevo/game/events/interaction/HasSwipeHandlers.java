/*
 * Contract for components that accept swipe handlers and return a HandlerRegistration for each one
 * added.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface HasSwipeHandlers {
    HandlerRegistration addSwipeHandler(SwipeHandler handler);
}
