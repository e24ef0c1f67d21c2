/*
 * Event with no data that marks the end of a wheel rotation; dispatch calls
 * onWheelRotationEndHandler on the given handler, and associatedHandler names
 * WheelRotationEndHandler as its handler type.
 */
package com.bralevo.game.widget.slot.wheel.events;

import com.bralevo.game.events.Event;

/**
 * Event fired on completion of wheels rotation.
 * 
 */
@SuppressWarnings("javadoc")
public final class WheelRotationEndEvent extends Event<WheelRotationEndHandler> {
    public WheelRotationEndEvent() {
    }

    @Override
    public Class<WheelRotationEndHandler> associatedHandler() {
        return WheelRotationEndHandler.class;
    }

    @Override
    protected void dispatch(WheelRotationEndHandler handler) {
        handler.onWheelRotationEndHandler();
    }

    @Override
    public String toString() {
        return "WheelRotationEndHandler []";
    }
}
