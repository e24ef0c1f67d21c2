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
            @Override
            public void onTouchStart(Touch.Event[] touches) {
                onStart(Pointer.TOUCH, touches[0].time(), touches[0].x(), touches[0].y(), 0);
            }

            @Override
            public void onTouchMove(Touch.Event[] touches) {
                onMove(Pointer.TOUCH, touches[0].time(), touches[0].x(), touches[0].y(), true);
            }

            @Override
            public void onTouchEnd(Touch.Event[] touches) {
                onEnd(Pointer.TOUCH, touches[0].time(), touches[0].x(), touches[0].y(), 0);
            }

            @Override
            public void onTouchCancel(Touch.Event[] touches) {
                onCancel();
            }
        });
    }

    @Override
    public void unregister() {
        PlayN.touch().setListener(null);
    }
}
