/*
 * Runs the game as a PlayN Android activity. onCreate swaps in an assets client, then start
 * (reached through main) runs init once, creates the core and runs it. init wires the Android
 * helpers, asset options, logging, the device, manifest meta-data as project arguments, the G2D
 * backend and the lifecycle listener, in that order. resolvePath maps game paths either into the
 * packaged asset tree or under an external base directory.
 */
package com.bralevo.ngm.uicore.platform;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DStacked;
import com.bralevo.ngm.uicore.platform.device.AndroidDevice;
import com.bralevo.ngm.uicore.platform.services.ServiceProvider;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.stage.views.ViewBinder;
import com.bralevo.utils.AndroidEssentials;

import java.lang.reflect.Field;

import playn.android.AndroidAssets;
import playn.android.AndroidPlatform;
import playn.android.AssetsNativeClient;
import playn.android.ExternalNativeClientAssets;
import playn.android.GameActivity;
import playn.android.GameViewGL;
import playn.core.PlayN;

abstract public class AndroidGameClient extends GameActivity implements GameClient {

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Makes a second init call, from start or elsewhere, do nothing.
     */
    boolean initialized;
    
    public void init() {
        if (!initialized) {
            initialized = true;

            if (!AndroidEssentials.isInitialized()) {
                AndroidEssentials.register();
            }
            
            // use package level assets
            platform().assets().setPathPrefix("");
            platform().assets().setBitmapOptionsAdjuster(getBitmapOptionsAdjuster());

            com.bralevo.ngm.uicore.project.Project.initLogger();
            Device.init(new AndroidDevice(this));

            try {
                // A missing package entry only prints the trace, and init carries on with no
                // manifest arguments.
                fillArguments();
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }

            G2D g2d = new G2DAndroid();
            // With the G2D_STACKED flag active, the Android backend is wrapped in G2DStacked
            // before G2D.use installs it.
            if (Flag.G2D_STACKED.isActive()) {
                g2d = new G2DStacked(g2d);
            }
            G2D.use(g2d);

            PlayN.setLifecycleListener(new LifecycleListener());
        }

    }

    protected void fillArguments() throws PackageManager.NameNotFoundException {
        ApplicationInfo ai;
        // GET_META_DATA is needed for ai.metaData to be filled with the application's manifest
        // meta-data entries.
        ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        if (ai != null && ai.metaData != null) {
            String val;
            for (String key : ai.metaData.keySet()) {
                // Each meta-data value, whatever its type, is turned into text; for example an
                // integer 3 becomes the argument "3".
                val = String.valueOf(ai.metaData.get(key));
                if (val != null) {
                    Project.setArgument(key, val);
                }
            }
        }
    }

    /**
     * Shared adjuster handed to the assets in init: dithering off, purgeable bitmaps, and
     * ARGB_8888 for every path.
     */
    private final AndroidAssets.BitmapOptionsAdjuster adjuster = new AndroidAssets.BitmapOptionsAdjuster() {

        @Override
        public void adjustOptions(String path, AndroidAssets.BitmapOptions options) {
            options.inDither = false;
            options.inPurgeable = true;
            if (path.endsWith(".png")) {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            } else {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            }
        }
    };

    public AndroidAssets.BitmapOptionsAdjuster getBitmapOptionsAdjuster() {
        return adjuster;
    }

    /**
     * Set by start and cleared by shutdown, so a second shutdown skips the core and only stops the
     * platform.
     */
    private GameCore gameCore;

    @Override
    public void main() {
        start();
    }

    @Override
    public void start() {
        init();
        gameCore = createCore();
        gameCore.run();
    }

    @Override
    public void shutdown() {
        if (gameCore != null) {
            gameCore.shutdown();
            gameCore = null;
        }
        // The platform is stopped even when no core was ever started.
        getPlatform().stop();
    }

    @Override
    public Bitmap.Config preferredBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void setContentView(GameViewGL view) {
        // The GL view sits in a black frame layout, so any area it doesn't cover shows black.
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        layout.addView(view);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setContentView(layout, params);
    }

    protected String getAssetsPathPrefix() {
        return "";
    }
    
    protected String getExternalAssetsBaseDir() {
        return "";
    }
    
    protected boolean useExternalAssets() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform keeps its assets in a private field with a public getter
        // that can't be overridden, so the assets client is replaced via reflection.
        Class c = platform().getClass();
        try {
            // getDeclaredField looks only at the exact runtime class of platform(). When the field
            // isn't found or can't be set, the trace is printed and the platform keeps the assets
            // client it had.
            Field asstesField = c.getDeclaredField("assets");
            asstesField.setAccessible(true);
            // When useExternalAssets is true, the client reads from getExternalAssetsBaseDir
            // instead of the packaged assets.
            AssetsNativeClient client = useExternalAssets() 
                    ? new ExternalNativeClientAssets(platform(), getExternalAssetsBaseDir())
                    : new AssetsNativeClient(platform());
            asstesField.set(platform(), client);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected AndroidPlatform getPlatform() {
        return (AndroidPlatform) PlayN.platform();
    }

    @Override
    public String resolvePath(String path, boolean absolute) {
        if(useExternalAssets()) {
            return resolveExternal(path, absolute);
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (!getAssetsPathPrefix().isEmpty()) {
            path = getAssetsPathPrefix() + "/" + path;
        }
        if(absolute) {
            path = "file:///android_asset/" + path;
        }
        return path;
    }
    
    private String resolveExternal(String path, boolean absolute) {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Absolute paths are joined to the base directory, and relative ones keep a single leading
        // slash: with base "/sdcard/game", "img/a.png" gives "/sdcard/game/img/a.png", or
        // "/img/a.png" when relative.
        if (absolute) {
            path = getExternalAssetsBaseDir() + "/" + path;
        } else {
            path = "/" + path;
        }
        return path;
    }

    @Override
    public ViewBinder createViewBinder() {
        return getToolkit().getViewBinder();
    }
    
    private PlatformToolkit toolkit;

    @Override
    public PlatformToolkit getToolkit() {
        // Created on first use and then reused, so the widget, binder and service accessors all
        // share one toolkit.
        if (toolkit == null) {
            toolkit = new AndroidToolkit(this);
        }
        return toolkit;
    }

    @Override
    public ServiceProvider getServiceProvider() {
        return getToolkit().getServiceProvider();
    }

    @Override
    public PlatformWidgets platformWidgets() {
        return getToolkit().getNativeWidgets();
    }

    
}
