package com.bralevo.ngm.uicore.events;

/**
 * Base of the events fired through {@link EventBus}. The source is optional.
 */
public class Event {

    private final Object source;
    private boolean consumed;

    public Event() {
        this(null);
    }

    public Event(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /** Marks the event handled; a consumed event is not handed on. */
    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [source=" + source + ']';
    }
}
