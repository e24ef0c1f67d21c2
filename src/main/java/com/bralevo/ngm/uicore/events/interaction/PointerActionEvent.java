/*
 * Adds a button number and modifier bits to an interaction; PressEvent and ReleaseEvent share it.
 */
package com.bralevo.ngm.uicore.events.interaction;

/**
 * A press or release of a pointer button.
 */
public class PointerActionEvent extends InteractionEvent {

    private final int mouseButton;
    /**
     * AbstractPointer passes 0 for modifiers, and the touch sources pass button 0.
     */
    private final int modifiers;

    public PointerActionEvent(Object source, double time, Pointer pointer, float x, float y, int mouseButton, int modifiers) {
        super(source, time, pointer, x, y);
        this.mouseButton = mouseButton;
        this.modifiers = modifiers;
    }

    public int mouseButton() {
        return mouseButton;
    }

    public int modifiers() {
        return modifiers;
    }
}
