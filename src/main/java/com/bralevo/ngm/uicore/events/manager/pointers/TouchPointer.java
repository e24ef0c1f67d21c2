/*
 * Follows one touch at a time. The first point of the starting batch is remembered by id, and only
 * moves and ends carrying that id reach the base class. Tracking ends on that touch's end or on
 * any cancel, after which the next start begins a new one.
 */
package com.bralevo.ngm.uicore.events.manager.pointers;

import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.manager.EventManager;

import playn.core.PlayN;
import playn.core.Touch;

/**
 * Touch input: the first touch point drives the interaction.
 */
public class TouchPointer extends AbstractPointer {

    public TouchPointer(EventManager manager) {
        super(manager);
    }

    @Override
    protected void register() {
        PlayN.touch().setListener(new Touch.Listener() {
            private boolean active;
            private int activeId;

            private Touch.Event find(Touch.Event[] touches) {
                // Null means no touch is tracked, or the tracked id is absent from this batch.
                if (!active) return null;
                for (Touch.Event touch : touches) {
                    if (touch.id() == activeId) return touch;
                }
                return null;
            }

            @Override
            public void onTouchStart(Touch.Event[] touches) {
                // A start that arrives while a touch is tracked is dropped.
                if (active) return;
                active = true;
                // Other points starting in the same batch are not tracked.
                activeId = touches[0].id();
                onStart(Pointer.TOUCH, touches[0].time(), touches[0].x(), touches[0].y(), 0);
            }

            @Override
            public void onTouchMove(Touch.Event[] touches) {
                Touch.Event touch = find(touches);
                if (touch == null) return;
                onMove(Pointer.TOUCH, touch.time(), touch.x(), touch.y(), true);
            }

            @Override
            public void onTouchEnd(Touch.Event[] touches) {
                Touch.Event touch = find(touches);
                // An end for another touch leaves the tracked one active.
                if (touch == null) return;
                active = false;
                onEnd(Pointer.TOUCH, touch.time(), touch.x(), touch.y(), 0);
            }

            @Override
            public void onTouchCancel(Touch.Event[] touches) {
                // Cancel stops tracking whatever ids the batch holds, and onCancel runs even when
                // no touch was active.
                active = false;
                onCancel();
            }
        });
    }

    @Override
    public void unregister() {
        PlayN.touch().setListener(null);
    }
}
