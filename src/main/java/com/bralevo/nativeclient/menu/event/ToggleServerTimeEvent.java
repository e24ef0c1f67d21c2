package com.bralevo.nativeclient.menu.event;

/**
 * The server time switch changed; true when the server time is shown.
 */
public class ToggleServerTimeEvent {

    private final boolean shown;

    public ToggleServerTimeEvent(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
