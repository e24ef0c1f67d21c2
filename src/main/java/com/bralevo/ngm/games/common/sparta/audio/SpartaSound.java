package com.bralevo.ngm.games.common.sparta.audio;

import com.bralevo.ngm.games.common.core.audio.ConfigSound;

/**
 * The sparta slot's own sounds, by their id in the project's audio config. A sound the config
 * does not have plays nothing.
 */
public enum SpartaSound implements ConfigSound {
    SplashCheckbox("splash_checkbox"),
    SplashContinue("splash_continue");

    private final String id;

    SpartaSound(String id) {
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }
}
