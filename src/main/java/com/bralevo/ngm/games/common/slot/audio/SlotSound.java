package com.bralevo.ngm.games.common.slot.audio;

import com.bralevo.ngm.games.common.core.audio.ConfigSound;

/**
 * The slot's sounds, by their id in the project's audio config. A sound the config does not have
 * plays nothing.
 */
public enum SlotSound implements ConfigSound {
    SpinButton("spin_button"),
    StartButton("start_button"),
    ManualStop("manual_stop"),
    ContinueButton("continue_button"),
    AutoplayStart("autoplay_start"),
    AutoplayStop("autoplay_stop"),
    Intro("intro"),
    Ambient("ambient"),
    Outro("outro");

    private final String id;

    SlotSound(String id) {
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }
}
