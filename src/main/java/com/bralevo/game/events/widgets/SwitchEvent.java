/*
 * An event that carries the value a switch left (from) and the value it moved to (to), both held
 * in final fields. The event framework matches it to ISwitchEventHandler listeners through
 * associatedHandler and delivers it by calling onSwitch in dispatch.
 */
package com.bralevo.game.events.widgets;

import com.bralevo.game.events.Event;

public class SwitchEvent<T> extends Event<ISwitchEventHandler> {
    private final T from;
    private final T to;

    public SwitchEvent(T from, T to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public Class<ISwitchEventHandler> associatedHandler() {
        // A raw class literal, because Java cannot write a class literal for a parameterized type
        // such as ISwitchEventHandler<T>.
        return ISwitchEventHandler.class;
    }

    @Override
    protected void dispatch(ISwitchEventHandler handler) {
        handler.onSwitch(this);
    }

    public T getFrom() {
        return from;
    }

    public T getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "WheelSelector switch event [ " + from + " - " + to + "]";
    }
}
