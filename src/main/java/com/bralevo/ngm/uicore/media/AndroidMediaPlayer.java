/*
 * Adapts Android's MediaPlayer to the MediaPlayer base class. The base class drives it through
 * prepare, callAction, the position methods and invalidateParam. The native listeners report back
 * through onReady, onEndOfMedia and setException. Preparation runs asynchronously, so duration and
 * progress stay unknown until the ready state is reached.
 */
package com.bralevo.ngm.uicore.media;

import android.app.Activity;

import com.bralevo.ngm.uicore.project.Resources;

/**
 * A player on Android's own media player (used for video, whose frames go to a surface).
 */
public class AndroidMediaPlayer extends MediaPlayer {

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();

    public AndroidMediaPlayer(Activity activity) {
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                onReady();
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                onEndOfMedia();
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                setException(new MediaException("Media player error " + what + "/" + extra));
                // Returning true marks the error as handled, so Android does not also call the
                // completion listener and no end of media is reported after an error.
                return true;
            }
        });
    }

    public android.media.MediaPlayer getNativePlayer() {
        return player;
    }

    @Override
    protected void prepare() {
        try {
            // Reset puts the native player back into the idle state that setDataSource needs, so
            // the same player can be prepared again for a new source; prepareAsync then finishes
            // through the prepared listener.
            player.reset();
            player.setDataSource(Resources.realPath(getSource(), true));
            player.prepareAsync();
        } catch (Exception e) {
            setException(e);
        }
    }

    @Override
    protected void callAction(Action action) {
        switch (action) {
            case PLAY:
                player.start();
                break;
            case PAUSE:
            case STOP:
                // STOP pauses just as PAUSE does and leaves the position where it was; pausing is
                // skipped when nothing is playing.
                if (player.isPlaying()) {
                    player.pause();
                }
                break;
        }
    }

    @Override
    protected void specifyPosition(int time) {
        player.seekTo(time);
    }

    @Override
    protected int obtainPosition() {
        return player.getCurrentPosition();
    }

    @Override
    protected float obtainProgress() {
        // No buffering progress is read: the value is 0 until ready, then 1.
        return getState().isReady() ? 1f : 0f;
    }

    @Override
    protected int obtainDuration() {
        // Before preparation finishes the duration is reported as -1.
        return getState().isReady() ? player.getDuration() : -1;
    }

    @Override
    protected void invalidateParam(Param param) {
        // A pan of -1..1 turns the other side down: pan 0.5 plays left at half, right in full.
        float v = isLineMuted() ? 0 : getLineVolume();
        float pan = getLinePan();
        player.setVolume(v * Math.min(1, 1 - pan), v * Math.min(1, 1 + pan));
    }

    @Override
    public void dispose() {
        player.release();
        super.dispose();
    }
}
