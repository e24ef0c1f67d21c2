package com.bralevo.ngm.uicore.events;

/**
 * Base of the events fired through {@link EventBus}. The source is optional.
 */
public class Event {

    private final Object source;

    public Event() {
        this(null);
    }

    public Event(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [source=" + source + ']';
    }
}
