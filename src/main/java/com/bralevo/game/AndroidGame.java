/*
 * Base activity that hosts a PlayN game on Android and drives its start-up through the GameClient
 * hooks. onCreate swaps the platform's assets object by reflection. main records the game view and
 * activity in static fields, then runs preInitCore, initCore, postInitCore and argument parsing
 * before starting the core. The static fields let the package-level setScaleFactor methods, called
 * from AndroidCoreEssentials, rescale the GL root transform and reposition the game view on the UI
 * thread. onResume and onPause switch the volume keys to the music stream and back, keeping the
 * prior stream in shared preferences.
 */
package com.bralevo.game;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.context.Key;
import com.bralevo.game.services.AndroidServiceProvider;
import com.bralevo.game.services.ServiceProvider;
import com.bralevo.game.view.identify.IdentifierLocatorRegistry;
import com.bralevo.rebind.ReflectionIdentifierLocator;
import com.bralevo.utils.AndroidEssentials;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.tracking.Benchmark;

import java.lang.reflect.Field;

import playn.android.AndroidAssets;
import playn.android.GameActivity;
import playn.android.GameViewGL;
import playn.android.NativeClientAssets;
import playn.android.NativeClientExternalAssets;
import playn.core.PlayN;
import playn.core.gl.GLContext;

public abstract class AndroidGame extends GameActivity implements GameClient {

    private final static String DEFAULT_PATH_PREFIX = "";
    /**
     * These are static so the static scaling methods can reach the running activity and view. Both
     * are set in main and are null before it.
     */
    private static GameActivity GAME_ACTIVITY;
    private static GameViewGL GAME_VIEW;
    /**
     * Current scale reported by scaleFactor(), replaced by each setScaleFactor call.
     */
    private static float SCALE = 1.0000001f;
    protected GameCore gameCore;
    protected FrameLayout frameLayout;

    @Override
    protected void setContentView(GameViewGL view) {

        // The game view is wrapped in a black layout that fills the window. The black shows around
        // the view wherever setScaleFactor gives it margins.
        frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.BLACK);

        frameLayout.addView(gameView());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        getWindow().setContentView(frameLayout, params);
    }

    @Override
    public void preInitCore() {
        try {
            // A failure here is logged and start-up continues.
            AndroidEssentials.register();
        } catch (Exception e) {
            Logger.error("Registering essentials failed", e);
        }
        // The prefix comes from getAssetsPathPrefix, which is empty by default, so subclasses can
        // relocate assets.
        platform().assets().setPathPrefix(getAssetsPathPrefix());
        IdentifierLocatorRegistry.registerLocator(new ReflectionIdentifierLocator());
        Benchmark.disable();
        platform().assets().setBitmapOptionsAdjuster(getBitmapOptionsAdjuster());
    }

    @Override
    public void postInitCore() {
        // Publishes the service provider in the game context once the core exists.
        // getServiceProvider returns the same lazily created instance on every later call.
        GameContext.set(Key.Common.SERVICES, getServiceProvider());
    }

    private ServiceProvider sp;

    @Override
    public ServiceProvider getServiceProvider() {
        if (sp == null) {
            sp = new AndroidServiceProvider();
        }
        return sp;
    }

    public AndroidAssets.BitmapOptionsAdjuster getBitmapOptionsAdjuster() {
        // Leaves bitmap decoding options unchanged; subclasses can override this to adjust them
        // per path.
        return new AndroidAssets.BitmapOptionsAdjuster() {
            @Override
            public void adjustOptions(String path, AndroidAssets.BitmapOptions options) {
            }
        };
    }

    /**
     * Applies a letterbox scale. The root transform is scaled on the calling thread, while the
     * context scale factor and the view layout are changed on the UI thread, where Android views
     * must be modified. The view gets margins offsetX/offsetY and a size of width x height times
     * the scale. For 540x800 at scale 2 with offsetY 160, it becomes 1080x1600 placed 160 pixels
     * down. Only SCALE changes when PlayN has no GL context.
     */
    static void setScaleFactor(final int width, final int height, final int offsetX, final int offsetY, final float scaleFactor) {
        // Zero or negative scales are rejected before any state changes.
        if (scaleFactor <= 0) {
            throw new IllegalArgumentException("Scale cannot be less than one for android device!");
        }
        SCALE = scaleFactor;
        final GLContext context = PlayN.graphics().ctx();
        if (context != null) {
            context.rootTransform().setUniformScale(SCALE);
            //also update window.
            if (GAME_ACTIVITY != null) {
                GAME_ACTIVITY.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            context.scale.factor = scaleFactor;
                            if (GAME_VIEW != null) {
                                // The cast relies on margin params, which the FrameLayout built in
                                // setContentView supplies.
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) GAME_VIEW.getLayoutParams();
                                layoutParams.topMargin = offsetY;
                                layoutParams.leftMargin = offsetX;
                                layoutParams.width = (int) (width * scaleFactor);
                                layoutParams.height = (int) (height * scaleFactor);
                                GAME_VIEW.setLayoutParams(layoutParams);
                                // The GL context keeps the logical size, and the scale maps it
                                // onto the larger view.
                                context.setSize(width, height);
                            }
                        } catch (SecurityException ex) {
                            System.err.println("SecurityException");
                            ex.printStackTrace();
                        } catch (IllegalArgumentException ex) {
                            System.err.println("IllegalArgumentException");
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                System.err.println("ctx is null");
            }
        }
    }

    /**
     * Same as the method above, but it changes only the scale and leaves the view size and margins
     * as they are.
     */
    static void setScaleFactor(final float scaleFactor) {
        if (scaleFactor <= 0) {
            throw new IllegalArgumentException("Scale cannot be less than one for android device!");
        }
        SCALE = scaleFactor;
        final GLContext context = PlayN.graphics().ctx();
        if (context != null) {
            context.rootTransform().setUniformScale(SCALE);
            //also update window.
            if (GAME_ACTIVITY != null) {
                GAME_ACTIVITY.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            context.scale.factor = scaleFactor;

                        } catch (SecurityException ex) {
                            System.err.println("SecurityException");
                            ex.printStackTrace();
                        } catch (IllegalArgumentException ex) {
                            System.err.println("IllegalArgumentException");
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                System.err.println("ctx is null");
            }
        }
    }


    @Override
    public float scaleFactor() {
        return SCALE;
    }

    @Override
    public String getAssetsPathPrefix() {
        return DEFAULT_PATH_PREFIX;
    }

    @Override
    public void main() {
        // These are stored before the init hooks run, so scaling calls made during initialisation
        // can reach the view and activity.
        GAME_VIEW = gameView();
        GAME_ACTIVITY = this;
        preInitCore();
        gameCore = initCore();
        postInitCore();
        parseArguments();
        GameContext.set("context", this);
        GameContext.set("prefix_path", getAssetsPathPrefix());
        //start core
        if (gameCore != null) {
            gameCore.run();
        }
    }

    /**
     * Only the presence of the cache and dev_mode system properties matters; their values are
     * ignored.
     */
    private void parseArguments() {
        //-Dcache
        //-Ddev_mode
        if (System.getProperty("cache") != null) {
            AppKeysHolder.enableCacheMode();
            Logger.error("Setting up experimental cache mode!");
        }
        if (System.getProperty("dev_mode") != null) {
            AppKeysHolder.enableDevelopmentMode();
        }
    }

    @Override
    public Bitmap.Config preferredBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Base directory handed to NativeClientExternalAssets when useExternalAssets returns true.
     */
    public String getExternalAssetsBaseDir() {
        return "";
    }

    /**
     * define if your GAME should use assets from external source
     *
     * @return true if game should use external source if exist, otherwise return false
     */
    public boolean useExternalAssets() {
        return false;
    }

    /**
     * Saves the current volume-key stream before switching to music, so that onPause can put it
     * back.
     */
    private void setVolumeControlStream() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("volume_control_stream", getVolumeControlStream());
        editor.apply();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    private void restoreVolumeControlStream() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // If nothing was saved, this falls back to the ring stream.
        setVolumeControlStream(prefs.getInt("volume_control_stream", AudioManager.STREAM_RING));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the platform's private assets field through reflection with native client
        // assets, or with external ones when useExternalAssets is true. Reflection errors are only
        // printed, leaving the platform's own assets in place.
        Class c = platform().getClass();
        try {

            Field asstesField = c.getDeclaredField("assets");
            asstesField.setAccessible(true);

            NativeClientAssets assets = useExternalAssets() ? new NativeClientExternalAssets(platform(), getExternalAssetsBaseDir())
                    : new NativeClientAssets(platform());

            asstesField.set(platform(), assets);


        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // The music stream is set before the superclass resumes and is restored only after the
        // superclass pauses.
        setVolumeControlStream();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        restoreVolumeControlStream();

    }

}
