package com.bralevo.game.events.interaction;

import com.bralevo.utils.concurrent.HandlerRegistration;

/**
 * Mouse-only events: over and out carry no data, while the wheel handler gets its WheelEvent.
 */
public interface HasMouseHandlers {

    /**
     * Adds a {@link MouseWheelEvent} handler.
     * @param handler the handler to add
     * @return the handler registration (required to remove handler)
     */
    HandlerRegistration addMouseWheelHandler(MouseWheelHandler handler);

    /**
     * Adds a {@link MouseOverEvent} handler.
     * @param handler the handler to add
     * @return the handler registration (required to remove handler)
     */
    HandlerRegistration addMouseOverHandler(MouseOverHandler handler);

    /**
     * Adds a {@link MouseOutEvent} handler.
     * @param handler the handler to add
     * @return the handler registration (required to remove handler)
     */
    HandlerRegistration addMouseOutHandler(MouseOutHandler handler);

}
