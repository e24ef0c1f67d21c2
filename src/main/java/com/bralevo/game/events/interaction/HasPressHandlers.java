/*
 * Contract for components that accept press handlers and return a HandlerRegistration for each one
 * added.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface HasPressHandlers {
    HandlerRegistration addPressHandler(PressHandler handler);
}
