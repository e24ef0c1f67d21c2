package com.bralevo.ngm.games.common.sparta.audio;

import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Audio;

/**
 * The sparta slot's own sounds, by their id in the project's audio config. A sound the config
 * does not have plays nothing.
 */
public enum SpartaSound {
    SplashCheckbox("splash_checkbox"),
    SplashContinue("splash_continue");

    private final String id;

    SpartaSound(String id) {
        this.id = id;
    }

    public boolean play() {
        Sound sound = Audio.getConfig() != null ? Audio.getSound(id) : null;
        return sound != null && sound.play();
    }
}
