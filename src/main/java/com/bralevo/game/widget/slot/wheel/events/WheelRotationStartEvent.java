/*
 * Event with no data that marks wheel rotation; dispatch calls onWheelRotationStart on the given
 * handler, and associatedHandler names WheelRotationStartHandler as the handler type it pairs
 * with.
 */
package com.bralevo.game.widget.slot.wheel.events;

import com.bralevo.game.events.Event;

/**
 * Event fired on start of wheels rotation.
 * 
 */
@SuppressWarnings("javadoc")
public final class WheelRotationStartEvent extends Event<WheelRotationStartHandler> {
    public WheelRotationStartEvent() {
    }

    @Override
    public Class<WheelRotationStartHandler> associatedHandler() {
        return WheelRotationStartHandler.class;
    }

    @Override
    protected void dispatch(WheelRotationStartHandler handler) {
        handler.onWheelRotationStart();
    }

    @Override
    public String toString() {
        return "WheelRotationStart []";
    }

}
