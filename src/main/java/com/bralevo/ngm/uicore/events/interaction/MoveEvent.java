/*
 * Motion of a pressed pointer; AbstractPointer.onMove creates it only while pressed.
 */
package com.bralevo.ngm.uicore.events.interaction;

public class MoveEvent extends InteractionEvent {

    public MoveEvent(Object source, double time, Pointer pointer, float x, float y) {
        super(source, time, pointer, x, y);
    }
}
