package com.bralevo.ngm.games.common.slot.audio;

import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.media.SoundHandler;
import com.bralevo.ngm.uicore.project.Audio;

/**
 * The slot's sounds, by their id in the project's audio config. A sound the config does not have
 * plays nothing.
 */
public enum SlotSound {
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

    public Sound sound() {
        return Audio.getConfig() != null ? Audio.getSound(id) : null;
    }

    public boolean play() {
        return play(null);
    }

    public boolean play(SoundHandler handler) {
        Sound sound = sound();
        return sound != null && sound.play(handler);
    }

    public boolean loop() {
        Sound sound = sound();
        return sound != null && sound.loop();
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
