/*
 * Forwards video playback and mute requests to one VideoPlayer, which is created from the injected
 * factory on first use and reused afterwards.
 */
package com.bralevo.game.media;

public class VideoManager {

    private VideoPlayer videoPlayer;
    private final VideoPlayer.Factory videoPlayerFactory;

    public VideoManager(VideoPlayer.Factory videoPlayerFactory) {
        this.videoPlayerFactory = videoPlayerFactory;
    }

    public void playVideo(String videoPath, int x, int y, int width, int height) {
        getPlayer().playVideo(videoPath, x, y, width, height);
    }

    public void playVideoFullScreen(String videoPath) {
        getPlayer().playVideoFullScreen(videoPath);
    }

    /**
     * Every public operation goes through here, so even mute creates the player if none exists
     * yet.
     */
    private VideoPlayer getPlayer() {
        if (videoPlayer == null) {
            videoPlayer = videoPlayerFactory.create();
        }
        return videoPlayer;
    }

    protected void mute(boolean mute) {
        getPlayer().setMute(mute);
    }

}
