/*
 * Feeds PlayN mouse button and motion callbacks into the base class, passing each event's time,
 * point and button. The pressed flag, set on a button down and cleared on a button up, decides
 * whether a move becomes a pressed move or hover tracking.
 */
package com.bralevo.ngm.uicore.events.manager.pointers;

import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.manager.EventManager;

import playn.core.Mouse;
import playn.core.PlayN;

/**
 * Mouse input: buttons press and release, moves drag while a button is down and track the
 * hovering pointer otherwise.
 */
public class MousePointer extends AbstractPointer {

    private boolean pressed;

    public MousePointer(EventManager manager) {
        super(manager);
    }

    @Override
    protected void register() {
        PlayN.mouse().setListener(new Mouse.Adapter() {
            @Override
            public void onMouseDown(Mouse.ButtonEvent event) {
                pressed = true;
                onStart(Pointer.MOUSE, event.time(), event.x(), event.y(), event.button());
            }

            @Override
            public void onMouseMove(Mouse.MotionEvent event) {
                onMove(Pointer.MOUSE, event.time(), event.x(), event.y(), pressed);
            }

            @Override
            public void onMouseUp(Mouse.ButtonEvent event) {
                // A single flag serves all buttons, so releasing any button clears it even while
                // another is still held.
                pressed = false;
                onEnd(Pointer.MOUSE, event.time(), event.x(), event.y(), event.button());
            }
        });
    }

    @Override
    public void unregister() {
        // The mouse listener is cleared whichever listener is installed at that moment.
        PlayN.mouse().setListener(null);
    }
}
