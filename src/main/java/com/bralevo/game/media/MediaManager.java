/*
 * Bundles the audio and video managers so callers reach both through one object and can mute them
 * together.
 */
package com.bralevo.game.media;

public class MediaManager {
    AudioManager audio;
    VideoManager video;
    public MediaManager(AudioManager audio, VideoManager video){
        this.audio=audio;
        this.video=video;
    }

    public AudioManager getAudio() {
        return audio;
    }

    public VideoManager getVideo() {
        return video;
    }

    /**
     * Passes the same flag to both managers, audio first.
     */
    public void mute(boolean mute){
        audio.mute(mute);
        video.mute(mute);
    }
}
