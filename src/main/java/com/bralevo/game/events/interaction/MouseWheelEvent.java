/*
 * Wraps a MouseListener.WheelEvent and, on dispatch, hands that same object to
 * MouseWheelHandler.onMouseWheel. Handlers therefore see the listener's wheel data rather than
 * this event.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.manager.MouseListener;

public class MouseWheelEvent extends Event<MouseWheelHandler> {

    private final MouseListener.WheelEvent event;

    public MouseWheelEvent(final MouseListener.WheelEvent event) {
        this.event = event;
    }

    @Override
    public Class<MouseWheelHandler> associatedHandler() {
        return MouseWheelHandler.class;
    }

    @Override
    protected void dispatch(final MouseWheelHandler handler) {
        handler.onMouseWheel(event);
    }

}
