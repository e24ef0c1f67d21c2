package com.bralevo.nativeclient.menu.event;

/**
 * The sound switch changed; true when sound is on.
 */
public class ToggleSoundEvent {

    private final boolean soundOn;

    public ToggleSoundEvent(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }
}
