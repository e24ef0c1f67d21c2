package com.bralevo.game;

import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.debug.DebugParams;
import com.bralevo.game.media.AudioPlayer;
import com.bralevo.game.media.VideoPlayer;
import com.bralevo.game.platform.PlatformWidgets;
import com.bralevo.game.view.UIBinder;
import com.bralevo.game.web.WebView;
import com.bralevo.ui.device.IDevice;
import com.bralevo.utils.timer.Timer;

import pythagoras.i.Point;

/**
 * Interface with internal mostly used code.
 * This interface with implementation must be provided by platform.
 */
public interface CoreEssentials {

    IDevice getDevice();

    Timer.Factory getTimerFactory();

    AudioPlayer.Factory getAudioPlayerFactory();

    VideoPlayer.Factory getVideoPlayerFactory();

    DebugParams getDebugParams();

    WebView.Factory getWebViewFactory();

    LoadingScreen getLoadingScreen();

    UIBinder getUiBinder();

    /**
     * The Android implementation returns the same Point each time and updates it in place in
     * setSize, so a kept reference sees later sizes.
     */
    Point getGraphicsSize();

    /**
     * On Android, once the native size is known, this also recomputes scaling and letterbox
     * offsets.
     */
    void setSize(int width, int height);

    PlatformWidgets platformWidgets();

    /**
     * Method exists only for androids.
     */
    void setScaleFactor(float scale);
}
