/*
 * A pointer that always reports itself disabled and ignores enable requests, yet keeps a listener.
 * listener() returns whatever setListener last stored, or null before any call.
 */
package com.bralevo.ngm.uicore.platform.stub;

import playn.core.Pointer;

public class PointerStub implements Pointer {
    private Pointer.Listener listenerStub = null;

    public PointerStub() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public Listener listener() {
        return listenerStub;
    }

    @Override
    public void setListener(Listener listener) {
        listenerStub = listener;
    }

    @Override
    public void cancelLayerDrags() { }
}
