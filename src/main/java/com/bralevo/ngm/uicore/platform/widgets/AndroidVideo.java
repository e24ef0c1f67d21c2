/*
 * Video control that puts a VideoView in the overlay layout and sends an AndroidMediaPlayer's
 * picture to its surface once that surface exists. A static active slot lets setActive stop the
 * video that is playing before another takes its place, and hiding the control pauses playback.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bralevo.ngm.uicore.media.AndroidMediaPlayer;
import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;

import playn.android.GameActivity;

public class AndroidVideo extends AndroidControl implements PlatformVideo {

    /**
     * Shared by every instance, so it holds at most one video at a time; it is null until
     * setActive is first called.
     */
    static AndroidVideo active;

    AndroidMediaPlayer player;
    VideoView video;


    public AndroidVideo(GameActivity context, NativeControl owner) {
        super(context, owner);
    }

    @Override
    protected void initComponents(ViewGroup parent) {
        player = new AndroidMediaPlayer(activity());
        video = new VideoView(parent.getContext());
        // Draws the video surface above the window, so the game's own rendering does not cover it.
        video.setZOrderOnTop(true);

        SurfaceHolder holder = video.getHolder();
        SurfaceHolder.Callback cb = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player can only draw once the surface is created, so the display is attached
                // here rather than in initComponents.
                player.getNativePlayer().setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        };
        holder.addCallback(cb);
        parent.addView(video);

    }

    @Override
    public AndroidMediaPlayer getMediaPlayer() {
        return player;
    }

    static void setActive(AndroidVideo player) {
        // Only a playing video is stopped; a paused one is left as it is when replaced.
        if (active != null && active.isPlaying()) {
            active.stop();
        }
        active = player;
    }

    public void stop() {
        getMediaPlayer().stop();
    }

    public boolean isPlaying() {
        return player.getNativePlayer().isPlaying();
    }

    /**
     * Called on the UI thread just before the layout is removed, so hidden videos stop advancing.
     */
    @Override
    public void onHide() {
        getMediaPlayer().pause();
    }

}
