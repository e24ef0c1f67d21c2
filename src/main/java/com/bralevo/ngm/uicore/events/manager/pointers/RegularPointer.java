/*
 * Routes PlayN's unified pointer into the base class. Every event is tagged TOUCH with button 0,
 * and each drag counts as a pressed move, so this source never triggers hover tracking.
 */
package com.bralevo.ngm.uicore.events.manager.pointers;

import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.manager.EventManager;

import playn.core.PlayN;

/**
 * Touch and mouse alike, through PlayN's pointer.
 */
public class RegularPointer extends AbstractPointer {

    public RegularPointer(EventManager manager) {
        super(manager);
    }

    @Override
    protected void register() {
        PlayN.pointer().setListener(new playn.core.Pointer.Listener() {
            @Override
            public void onPointerStart(playn.core.Pointer.Event event) {
                onStart(Pointer.TOUCH, event.time(), event.x(), event.y(), 0);
            }

            @Override
            public void onPointerDrag(playn.core.Pointer.Event event) {
                onMove(Pointer.TOUCH, event.time(), event.x(), event.y(), true);
            }

            @Override
            public void onPointerEnd(playn.core.Pointer.Event event) {
                onEnd(Pointer.TOUCH, event.time(), event.x(), event.y(), 0);
            }

            // Cancel passes no point, so the last event point keeps the position of the previous
            // event.
            @Override
            public void onPointerCancel(playn.core.Pointer.Event event) {
                onCancel();
            }
        });
    }

    @Override
    public void unregister() {
        // The pointer listener is cleared whichever listener is installed at that moment.
        PlayN.pointer().setListener(null);
    }
}
