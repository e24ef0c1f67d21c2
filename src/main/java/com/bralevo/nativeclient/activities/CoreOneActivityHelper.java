/*
 * Adapts the generic game activity helper to the first, legacy game core (CORE19). onCreate uses
 * reflection to point private static fields in core classes at this activity, its game view, a 1x1
 * image and a 16x16 circle mask pattern, and onDestroy sets them back to null. preInitCore and
 * getGame add real, sidebets and language to the map from getGameParams, and then the core
 * interface, created reflectively in initCoreInterface, builds the Game. shutdown tears down the
 * core's global state and then notifies the GameActivityCallback. clearGameState records whether a
 * core switch is under way, which decides whether shutdown changes the render mode.
 */
package com.bralevo.nativeclient.activities;

import android.content.pm.ActivityInfo;

import com.bralevo.game.AndroidCoreEssentials;
import com.bralevo.game.AndroidGame;
import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.canvas.G2DSurface;
import com.bralevo.game.canvas.util.TextCache;
import com.bralevo.game.canvas.util.TextPainter;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.AndroidDebugParams;
import com.bralevo.game.debug.Debug;
import com.bralevo.game.debug.DebugParams;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.web.AndroidIFrame;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.game.IGameLegacyCore;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.games.ProxyGame;
import com.bralevo.nativeclient.overlay.NativeClientLoadingScreen;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.ui.device.AndroidDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import playn.android.AndroidPlatform;
import playn.android.GameActivity;
import playn.core.CanvasImage;
import playn.core.Game;
import playn.core.Image;
import playn.core.PlayN;

public class CoreOneActivityHelper extends AbstractGameActivityHelper {

    /**
     * Null until initCoreInterface succeeds; shutdown checks for null before calling clearState.
     */
    protected IGameLegacyCore coreInterface;
    /**
     * Created in onCreate and passed to createGame in getGame.
     */
    public AndroidCoreEssentials coreEssentials;
    /**
     * Written only by clearGameState and read in shutdown: while false, shutdown ends by putting
     * the game view in render-when-dirty mode; during a core switch the render mode is left alone.
     */
    private boolean switchBetweenCores;
    /**
     * Notified at the end of shutdown, after the core state has been cleared.
     */
    GameActivityCallback callback;

    public CoreOneActivityHelper(AndroidGame activity, GameActivityCallback callback) {
        // This helper always reports CoreVersion.CORE19 to the base class, whatever core the
        // caller has in mind.
        super(activity, CoreVersion.CORE19);
        this.callback = callback;
    }

    @Override
    protected void shutdown() {
        // Hands PlayN a ProxyGame before the teardown below, so the game being cleared is no
        // longer the one PlayN runs.
        PlayN.run(new ProxyGame(Integer.MAX_VALUE));
        try {
            // Any exception from resetting game events is logged and swallowed, so the rest of the
            // teardown still runs.
            CoreManager.getGameEvents().resetGame();
        } catch (Exception e) {
            NCLog.e("Roulete", "Dirty hack. Reset main activity");
        }
        // animator() is only queried once a GameContext is registered, and it is cleared only when
        // it returns non-null.
        if (GameContext.isRegistered()) {
            if (GameContext.animator() != null) {
                GameContext.animator().clear();
            }
        }
        CoreManager.getCoreHelper().clearGame();
        SimpleEventBus.clearAllHandlers();
        if (coreInterface != null) {
            coreInterface.clearState();
        }
        WidgetFactory.clearCache();
        AndroidDevice.destroy();
        Debug.destroy();
        TextCache.cleanup();
        // Installs a fresh G2DSurface in place of the one used by the old game.
        G2D.use(new G2DSurface());
        PlayN.graphics().rootLayer().removeAll();
        // The context is unregistered only after the animator and widgets above are cleared;
        // contextNotRegistered then reports true until a new context is registered.
        GameContext.unregister();
        // The cast assumes PlayN runs on the Android platform and throws ClassCastException
        // otherwise.
        AndroidPlatform platform = (AndroidPlatform) PlayN.platform();
        platform.clearNativeHeap();
        AutotestApi.setStage(null);
        AutotestApi.reset();
        callback.clearGameCore();
        if (!switchBetweenCores) {
            activity.gameView().setRenderMode(0);  // GLSurfaceView.RENDERMODE_WHEN_DIRTY = 0
        }
    }

    @Override
    protected Game getGame() {
        // Example: with lang "de", any existing language entry is dropped and params["language"]
        // becomes the one-element list ["de"]. The map then goes to createGame along with the
        // inherited messengers and network manager.
        Map<String, List<String>> params = ((AndroidGameActivity) activity).getGameParams();
        List<String> langParam = new ArrayList<>();
        langParam.add(lang);
        params.remove("language");
        params.put("language", langParam);
        return coreInterface.createGame(coreEssentials, params, messenger, remoteMessenger, networkManager);
    }

    @Override
    protected void initCoreInterface(Class clazz) {
        try {
            // Class.newInstance needs an accessible no-argument constructor; on
            // InstantiationException or IllegalAccessException the trace is printed and
            // coreInterface keeps its previous value.
            coreInterface = (IGameLegacyCore) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean contextNotRegistered() {
        // Delegates to GameContext's registration state, which both onCreate and shutdown clear.
        return !GameContext.isRegistered();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Drops any context left from an earlier game before the static fields below are repointed
        // at this activity.
        GameContext.unregister();
        // Reflection overwrites static final fields in the core classes, and onDestroy resets each
        // of these five fields to null.
        AndroidUtils.changePrivateStaticFinalField(AndroidGame.class, "GAME_VIEW", activity.gameView());

        // Requires PlayN graphics to be available at this point, as does circle() below.
        AndroidUtils.changePrivateStaticFinalField(TextPainter.class, "EMTY_CANVAS",
                PlayN.graphics().createImage(1, 1));
        AndroidUtils.changePrivateStaticFinalField(G2DSurface.class, "MASK_PATTERN",
                circle().toPattern());
        AndroidUtils.changePrivateStaticFinalField(AndroidGame.class, "GAME_ACTIVITY", activity);

        AndroidUtils.changePrivateStaticFinalField(AndroidDevice.class, "CONTEXT", activity);
        // The indicator view comes from activityDelegate when one exists; otherwise the loading
        // screen later receives null.
        coreEssentials = new NativeClientCoreEssentials(activity, (activityDelegate != null) ? activityDelegate.getActivityIndicatorView() : null);
        NCLog.i("CoreOneActivityHelper onCreate");
    }

    @Override
    public void preInitCore() {
        super.preInitCore();
        Map<String, List<String>> params = ((AndroidGameActivity) activity).getGameParams();
        // Example: realMode true gives params["real"] = ["1"] and false gives ["0"], while
        // sidebets is always ["1"]. Both puts replace any earlier values for those keys.
        String realParam = realMode ? "1" : "0";

        List<String> modeParams = new ArrayList<>();
        List<String> sideBets = new ArrayList<>();
        modeParams.add(realParam);
        sideBets.add("1");
        params.put("real", modeParams);
        params.put("sidebets", sideBets);
    }

    /**
     * Draws a 16x16 circle mask pixel by pixel.
     */
    private static Image circle() {
        int w = 0xFFFFFFFF;
        int b = 0xFF000000;
        int[] circle = {b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, -15921907, -8816263, -6184543,
                -6184543, -8816263, -15921907, b, b, b, b, b, b, b, b, b, -6579301, -1052689, w, w, w, w, -1118482,
                -6579301, b, b, b, b, b, b, b, -4408132, w, w, w, w, w, w, w, w, -4408132, b, b, b, b, b, -6513508, w,
                w, w, w, w, w, w, w, w, w, -6710887, b, b, b, -15921907, -1052689, w, w, w, w, w, w, w, w, w, w,
                -1118482, -15921907, b, b, -8553091, w, w, w, w, w, w, w, w, w, w, w, w, -8816263, b, b, -6250336, w, w,
                w, w, w, w, w, w, w, w, w, w, -6316129, b, b, -6316129, w, w, w, w, w, w, w, w, w, w, w, w, -6316129, b,
                b, -8618884, w, w, w, w, w, w, w, w, w, w, w, w, -8816263, b, b, -15921907, -1052689, w, w, w, w, w, w,
                w, w, w, w, -1118482, -15921907, b, b, b, -6645094, w, w, w, w, w, w, w, w, w, w, -6908266, b, b, b, b,
                b, -4473925, w, w, w, w, w, w, w, w, -4473925, b, b, b, b, b, b, b, -6579301, -1118482, w, w, w, w,
                -1118482, -6842473, b, b, b, b, b, b, b, b, b, -15921907, -8882056, -6316129, -6316129, -8882056, b, b,
                b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b, b};

        // The image is 16x16, which matches the 16-pixel row wrap in the loop.
        CanvasImage cimg = PlayN.graphics().createImage(16, 16);
        int x = 0;
        int y = 0;
        // Each array entry becomes one pixel in row-major order: x advances per entry and wraps to
        // 0 with y+1 after 16, so entry 0 lands at (0,0), entry 15 at (15,0) and entry 17 at
        // (1,1).
        for (int i = 0; i < circle.length; i++) {
            cimg.canvas().setFillColor(circle[i]);
            cimg.canvas().setStrokeColor(circle[i]);
            cimg.canvas().setStrokeWidth(1);
            cimg.canvas().drawPoint(x, y);
            x++;
            if (x == 16) {
                y++;
                x = 0;
            }
        }
        // snapshot() turns the drawn canvas into an Image, which onCreate converts to a pattern
        // for G2DSurface.
        return cimg.snapshot();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the reflective assignments from onCreate so the static fields stop referencing
        // this activity, its view and the images made for it. AndroidIFrame's INSTANCE is also
        // nulled here, although onCreate does not set it.
        AndroidUtils.changePrivateStaticFinalField(TextPainter.class, "EMTY_CANVAS", null);
        AndroidUtils.changePrivateStaticFinalField(G2DSurface.class, "MASK_PATTERN", null);
        AndroidUtils.changePrivateStaticFinalField(AndroidGame.class, "GAME_VIEW", null);
        AndroidUtils.changePrivateStaticFinalField(AndroidGame.class, "GAME_ACTIVITY", null);
        AndroidUtils.changePrivateStaticFinalField(AndroidDevice.class, "CONTEXT", null);
        AndroidUtils.changePrivateStaticFinalField(AndroidIFrame.class, "INSTANCE", null);
        AndroidUtils.changePrivateStaticFinalField(AndroidIFrame.class, "INSTANCE", null);
    }

    @Override
    public void clearGameState(boolean switchCore, boolean logout, boolean recreate) {
        // Stored before the base call, so if shutdown is reached through super.clearGameState it
        // reads this call's switchCore value.
        switchBetweenCores = switchCore;
        super.clearGameState(switchCore, logout, recreate);
    }

    @Override
    public void setRequestedOrientation(int orientation) {
        // orientation requests are ignored
    }

    @Override
    protected int getGameSupportedOrientation() {
        // This core is fixed to landscape, and setRequestedOrientation above ignores requests to
        // change it.
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public String sendTestRequest(String requestString) {
        // Forwards the raw request to the legacy core's AutotestApi and returns its reply as is.
        return AutotestApi.processTestRequest(requestString);
    }

    /**
     * Essentials for android core. Wrap Activity and ActivityIndicator;
     */
    private static class NativeClientCoreEssentials extends AndroidCoreEssentials {

        /**
         * Created lazily on the first getLoadingScreen call and reused after that.
         */
        private LoadingScreen loadingScreen;
        private final ActivityIndicatorView activityIndicatorView;

        public NativeClientCoreEssentials(GameActivity activity, ActivityIndicatorView activityIndicatorView) {
            super(activity);
            this.activityIndicatorView = activityIndicatorView;
        }

        @Override
        public LoadingScreen getLoadingScreen() {
            if (loadingScreen == null) {
                loadingScreen = new NativeClientLoadingScreen(activity, activityIndicatorView);
            }
            return loadingScreen;
        }

        @Override
        public DebugParams getDebugParams() {
            // Every call replaces the inherited debugParams with a new AndroidDebugParams. Its
            // autotestApiEnabled rechecks the cheats flag each time it is asked, so it follows
            // later configuration changes.
            debugParams = new AndroidDebugParams(Configuration.isCheatsEnabled()) {
                @Override
                public boolean autotestApiEnabled() {
                    return Configuration.isCheatsEnabled();
                }
            };
            return debugParams;
        }
    }

    /**
     * Lets the owning activity release its hold on the game core; shutdown calls it after all the
     * clearing steps.
     */
    public interface GameActivityCallback{
        void clearGameCore();
    }

}
