/*
 * Platform video player contract: play within a rectangle or full screen, and mute. Factory
 * creates instances without arguments.
 */
package com.bralevo.game.media;

public interface VideoPlayer {
    public interface Factory {
        VideoPlayer create();
    }

    void playVideo(String video, int posX, int posY, int width, int height);

    void playVideoFullScreen(String video);

    void setMute(boolean mute);

}
