/*
 * Defines the playback contract for a sound: single or looped play with an optional delay, pause,
 * resume and stop, position queries, a separate ambient track, and asynchronous loading that
 * reports through a FinishedHandler. Factory creates players by name relative to a base directory,
 * which AbstractFactory stores.
 */
package com.bralevo.game.media;

import com.bralevo.game.media.events.FinishedHandler;

public interface AudioPlayer {

    boolean isPreloadable();

    void play(int loops);

    void play(int loops, int delayMs);

    void pause();

    void resume();

    void stop();

    boolean isPaused();

    boolean isPlaying();

    float getCurrentPosition();

    void playAmbient(int loops, int delayMs, boolean shuffle);

    void load(FinishedHandler onLoaded);

    boolean isAmbientPlaying();

    void stopAmbient();

    @Deprecated
    void playAmbient(String sound, int loops, int delayMs, boolean shuffle);

    interface Factory {

        AudioPlayer create(String name);

        void setBaseDir(String audioBaseDir);

        String getBaseDir();
    }

    public static abstract class AbstractFactory implements Factory {
        /**
         * Starts as an empty string, so getBaseDir returns null only if null is set explicitly.
         */
        private String baseDir = "";

        @Override
        public void setBaseDir(String baseDirectory) {
            this.baseDir = baseDirectory;
        }

        @Override
        public String getBaseDir() {
            return baseDir;
        }
    }
}
