/*
 * Carries one visibility flag that is set at construction; since there is no setter, it stays as
 * given.
 */
package com.bralevo.nativeclient.event.regulation;

public class SpainPanelVisibilityEvent {
    private boolean mIsVisible;

    public SpainPanelVisibilityEvent(boolean isVisible) {
        this.mIsVisible = isVisible;
    }

    public boolean isVisible() {
        return mIsVisible;
    }
}
