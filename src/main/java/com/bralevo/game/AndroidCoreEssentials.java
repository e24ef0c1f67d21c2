/*
 * Supplies the Android implementations of the engine's platform services, creating most of them
 * lazily and caching them per instance, while the timer, audio and video factories come from
 * shared singletons. It also handles letterbox scaling. getDevice records the first screen size as
 * the native size when scaling is enabled, and later setSize calls measure the requested logical
 * size against it. setupScaling then passes the resulting scale and centring offsets to
 * AndroidGame, the event manager and the device. Scaling only takes effect after getDevice has run
 * at least once with scaling enabled.
 */
package com.bralevo.game;

import com.bralevo.game.activity.AndroidLoadingScreen;
import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.debug.AndroidDebugParams;
import com.bralevo.game.debug.DebugParams;
import com.bralevo.game.events.manager.AbstractEventManager;
import com.bralevo.game.media.AndroidAudioPlayerFactory;
import com.bralevo.game.media.AndroidVideoPlayerFactory;
import com.bralevo.game.media.AudioPlayer;
import com.bralevo.game.media.VideoPlayer;
import com.bralevo.game.platform.PasswordBox;
import com.bralevo.game.platform.PlatformInput;
import com.bralevo.game.platform.PlatformWidgets;
import com.bralevo.game.platform.TextBox;
import com.bralevo.game.view.UIBinder;
import com.bralevo.game.view.bind.ReflectionBinder;
import com.bralevo.game.web.AndroidIFrameFactory;
import com.bralevo.game.web.WebView;
import com.bralevo.ui.device.AndroidDevice;
import com.bralevo.ui.device.IDevice;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.JavaTimer;
import com.bralevo.utils.timer.Timer;

import playn.android.GameActivity;
import playn.core.PlayN;

import pythagoras.i.Point;

/**
 * Provides essential logic for android platform.
 */
public class AndroidCoreEssentials implements CoreEssentials {

    /**
     * These fields are static, so the native size is captured once per process and shared by every
     * instance. INIT_DEVICE becomes true only once the native size below has been recorded.
     */
    protected static boolean INIT_DEVICE = false;
    protected static float NATIVE_WIDTH = 0;
    protected static float NATIVE_HEIGHT = 0;
    //holds cached value
    protected DebugParams debugParams;
    //cached value
    protected LoadingScreen loadingScreen;
    //cached value
    protected UIBinder uiBinder;
    protected WebView.Factory webViewFactory;
    private PlatformWidgets widgets;
    /**
     * Holds the last logical size passed to setSize and starts at (0, 0). The same object is
     * returned from getGraphicsSize, so holders of it see later updates.
     */
    private Point graphicsSize = new Point();

    protected final GameActivity activity;

    public AndroidCoreEssentials(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public IDevice getDevice() {

        AndroidDevice device = AndroidDevice.getInstance(activity);

        // The screen is refreshed from PlayN on every call, even after setupScaling has given the
        // device a scaled size.
        device.setScreen(PlayN.graphics().screenWidth(), PlayN.graphics().screenHeight(), PlayN.graphics().scaleFactor());

        // Only the first call with scaling enabled records the native size. Later calls leave it
        // untouched, so scale ratios stay relative to the original screen.
        if (AppKeysHolder.isScale() && !INIT_DEVICE) {
            NATIVE_WIDTH = PlayN.graphics().screenWidth();
            NATIVE_HEIGHT = PlayN.graphics().screenHeight();
            INIT_DEVICE = true;
        }
        return device;
    }

    @Override
    public Timer.Factory getTimerFactory() {
        return JavaTimer.factory();
    }

    @Override
    public AudioPlayer.Factory getAudioPlayerFactory() {
        return AndroidAudioPlayerFactory.getInstance();
    }

    @Override
    public VideoPlayer.Factory getVideoPlayerFactory() {
        return AndroidVideoPlayerFactory.getInstance();
    }

    @Override
    public DebugParams getDebugParams() {
        if (debugParams == null) {
            debugParams = new AndroidDebugParams();
        }
        return debugParams;
    }

    @Override
    public WebView.Factory getWebViewFactory() {
        if (webViewFactory == null) {
            webViewFactory = new AndroidIFrameFactory();
        }
        return webViewFactory;
    }

    @Override
    public LoadingScreen getLoadingScreen() {
        if (loadingScreen == null) {
            loadingScreen = new AndroidLoadingScreen("com/bralevo/resources/speedTest.png",
                    "com/bralevo/resources/shadow_loading_BG.png");
        }
        return loadingScreen;
    }

    @Override
    public UIBinder getUiBinder() {
        if (uiBinder == null) {
            uiBinder = new ReflectionBinder();
        }
        return uiBinder;
    }

    @Override
    public Point getGraphicsSize() {
        return graphicsSize;
    }

    @Override
    public void setSize(int width, int height) {
        // Until getDevice has recorded a native size, no scaling is done and only the stored size
        // changes.
        if (INIT_DEVICE) {
            setupScaling(width, height);
            Logger.debug("Settle scale as : [ " + (NATIVE_WIDTH / width) + " : " + (NATIVE_HEIGHT / height) + " ] .");
        }
        // This is updated after setupScaling so that its comparison still sees the previous size.
        this.graphicsSize.setLocation(width, height);
    }

    /**
     * Fits the logical width x height inside the native screen while keeping the aspect ratio. For
     * a native 1080x1920 and a size of 540x800: scaleX = 2, scaleY = 2.4, so scale = 2. Width is
     * the limiting side, so offsetY = |1920 - 1600| / 2 = 160 and offsetX = 0.
     */
    private void setupScaling(int width, int height) {

        float scaleX = (NATIVE_WIDTH / width);
        float scaleY = (NATIVE_HEIGHT / height);

        float scale = Math.min(scaleX, scaleY);

        // The work is skipped when neither the platform scale nor the logical size has changed.
        if (((double) PlayN.graphics().scaleFactor()) != ((double) scale) || !graphicsSize.equals(new Point(width, height))) {
            float offsetX = 0;
            float offsetY = 0;

            // Exact float comparison works here because scale is one of the two values. The side
            // that does not limit the fit gets the centring offset, and equal ratios give an
            // offset of 0.
            if (scale == scaleX) {
                offsetY = Math.abs((NATIVE_HEIGHT - (height * (scale))) / 2);
            } else {
                offsetX = Math.abs((NATIVE_WIDTH - (width * (scale))) / 2);
            }

            // Offsets are truncated to whole pixels for the view margins. The event manager gets
            // them divided by scale, in logical units, which is 160 / 2 = 80 in the example.
            AndroidGame.setScaleFactor(width, height, (int) offsetX, (int) offsetY, scale);
            AbstractEventManager.setOffsets((offsetX / scale), (offsetY / scale));
            // The device then reports the scaled area, 1080x1600 in the example, rather than the
            // full screen.
            AndroidDevice.getInstance(activity).setScreen((int) (scale * width), (int) (scale * height), scale);
        }
    }

    @Override
    public PlatformWidgets platformWidgets() {
        if (widgets == null) {
            widgets = new AndroidWidgets();
        }
        return widgets;
    }

    @Override
    public void setScaleFactor(float scale) {
        AndroidGame.setScaleFactor(scale);
    }

    /**
     * Each call returns a new input widget; only this holder is cached.
     */
    private class AndroidWidgets implements PlatformWidgets {
        @Override
        public PlatformInput getTextField() {
            return new TextBox();
        }

        @Override
        public PlatformInput getPasswordField() {
            return new PasswordBox();
        }
    }
}
