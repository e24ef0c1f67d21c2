package com.bralevo.ngm.games.common.core.audio;

import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.media.SoundHandler;
import com.bralevo.ngm.uicore.project.Audio;

/**
 * A game's sound by its id in the project's audio config (the games' sound enums). A sound the
 * config does not have plays nothing.
 */
public interface ConfigSound {

    String id();

    default Sound sound() {
        return Audio.getConfig() != null ? Audio.getSound(id()) : null;
    }

    default boolean play() {
        return play(null);
    }

    default boolean play(SoundHandler handler) {
        Sound sound = sound();
        return sound != null && sound.play(handler);
    }

    default boolean loop() {
        Sound sound = sound();
        return sound != null && sound.loop();
    }

    default void stop() {
        Sound sound = sound();
        if (sound != null) {
            sound.stop();
        }
    }

    default void stopPool() {
        Sound sound = sound();
        if (sound != null) {
            sound.stopPool();
        }
    }
}
