package com.bralevo.ngm.games.common.core.audio;

import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Audio;

/**
 * Sounds of the core-2 game features (the jackpots), by their id in the project's audio config.
 * A sound the config does not have plays nothing.
 */
public enum SoundSet {
    MarvelLoadingScreen("marvel_loading_screen"),
    AoGAmbient("aog_ambient"),
    AoGWinBell("aog_win_bell"),
    AoGCoinFly("aog_coin_fly");

    private final String id;

    SoundSet(String id) {
        this.id = id;
    }

    protected Sound sound() {
        return Audio.getConfig() != null ? Audio.getSound(id) : null;
    }

    public boolean play() {
        Sound sound = sound();
        return sound != null && sound.play();
    }

    public void stop() {
        Sound sound = sound();
        if (sound != null) {
            sound.stop();
        }
    }

    public void stopPool() {
        Sound sound = sound();
        if (sound != null) {
            sound.stopPool();
        }
    }
}
