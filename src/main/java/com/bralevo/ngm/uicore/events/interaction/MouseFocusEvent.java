package com.bralevo.ngm.uicore.events.interaction;

/**
 * The mouse entered (focused) or left the game surface.
 */
public class MouseFocusEvent extends InteractionEvent {

    private final boolean focused;

    public MouseFocusEvent(Object source, double time, float x, float y, boolean focused) {
        super(source, time, Pointer.MOUSE, x, y);
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }
}
