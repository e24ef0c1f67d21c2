package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Fired by a widget when the pointer enters or leaves it.
 */
public class HoverEvent extends Event {

    public enum Type {
        ENTER, EXIT
    }

    private final Type type;

    public HoverEvent(Object source, Type type) {
        super(source);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
