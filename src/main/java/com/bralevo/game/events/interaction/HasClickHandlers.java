/*
 * Contract for components that accept click handlers and return a HandlerRegistration for each one
 * added.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface HasClickHandlers {
    HandlerRegistration addClickHandler(ClickHandler handler);
}
