/*
 * Contract for components that accept release handlers and return a HandlerRegistration for each
 * one added.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface HasReleaseHandlers {
    HandlerRegistration addReleaseHandler(ReleaseHandler handler);
}
