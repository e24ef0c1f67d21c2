/*
 * End of an interaction; AbstractPointer.onEnd builds it and passes it to onInteractionEnd.
 */
package com.bralevo.ngm.uicore.events.interaction;

public class ReleaseEvent extends PointerActionEvent {

    public ReleaseEvent(Object source, double time, Pointer pointer, float x, float y, int mouseButton, int modifiers) {
        super(source, time, pointer, x, y, mouseButton, modifiers);
    }
}
