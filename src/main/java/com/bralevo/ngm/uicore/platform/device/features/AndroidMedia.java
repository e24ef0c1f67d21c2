/*
 * Android media feature: audio players are JZAndroidMediaPlayer and video players are
 * AndroidMediaPlayer, both built on the given GameActivity.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.media.AndroidMediaPlayer;
import com.bralevo.ngm.uicore.media.JZAndroidMediaPlayer;
import com.bralevo.ngm.uicore.media.MediaPlayer;

import playn.android.GameActivity;

public class AndroidMedia extends Media {

    private GameActivity activity;
    
    public AndroidMedia(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Because this overrides createPlayer, the inherited createAudioPlayer returns this player for
     * both decode modes.
     */
    @Override
    public MediaPlayer createPlayer() {
        return new JZAndroidMediaPlayer(activity);
    }


    @Override
    public MediaPlayer createVideoPlayer() {
        return new AndroidMediaPlayer(activity);
    }
}
