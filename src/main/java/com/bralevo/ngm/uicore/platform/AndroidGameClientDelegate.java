/*
 * Connects a wrapped GameClient to the Android PlayN platform: init performs one-time setup of the
 * asset loader, logging, device, drawing backend and lifecycle listener, and copies the app's
 * manifest meta-data into Project arguments. start runs init, then builds a fresh GameCore through
 * the wrapped client and runs it; shutdown stops that core and the platform. Asset paths are
 * resolved either against the packaged assets or against an external directory chosen by the view
 * controller. Toolkit-backed services share one AndroidToolkit that is created lazily.
 */
package com.bralevo.ngm.uicore.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.platform.device.AndroidDevice;
import com.bralevo.ngm.uicore.platform.services.ServiceProvider;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.stage.views.ViewBinder;
import com.bralevo.utils.AndroidEssentials;

import playn.android.AndroidAssets;
import playn.android.GameViewController;
import playn.core.PlayN;

/**
 * AndroidGameClientDelegate implements GameClient interface.
 */
public class AndroidGameClientDelegate implements GameClient {
	
	private GameCore gameCore;
	private GameClient gameClient;
	
	private boolean initialized;
	private PlatformToolkit toolkit;
	
	/**
	 * Matching is by substring, so "a.jpg" and "a.jpg.png" both decode as RGB_565, while every
	 * other path decodes as ARGB_8888.
	 */
	private final AndroidAssets.BitmapOptionsAdjuster adjuster = new AndroidAssets.BitmapOptionsAdjuster() {
		@Override
		public void adjustOptions(String path, AndroidAssets.BitmapOptions options) {
			if (path.contains(".jpg")) {
				// Change to RGB_565 if loading a JPEG.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			} else {
				// All other formats to ARGB_8888 (same as default).
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			}
		}
	};

	private GameViewController viewController;
	
	public AndroidGameClientDelegate (GameViewController viewController, GameClient gameClient) {
		this.viewController = viewController;
		this.gameClient = gameClient;
	}

	@Override
	public void init() {
		// The flag makes repeated calls harmless, which start relies on because it calls init
		// itself.
		if (!initialized) {
			initialized = true;
			
			if (!AndroidEssentials.isInitialized()) {
				AndroidEssentials.register();
			}
			
			// An empty prefix leaves the path as resolvePath produced it.
			viewController.platform().assets().setPathPrefix("");
			viewController.platform().assets().setBitmapOptionsAdjuster(adjuster);
			
			Project.initLogger();
			Device.init(new AndroidDevice(viewController));
			// A failed package lookup is printed and skipped, so startup continues without
			// manifest arguments.
			try {
				fillArguments();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			G2D.use(new G2DAndroid());
			PlayN.setLifecycleListener(new LifecycleListener());
		}
	}

	
	@Override
	public GameCore createCore() {
		return gameClient.createCore();
	}

	@Override
	public void start() {		
		init();		
		
		// Each start asks the wrapped client for a new core; the previous one is not shut down
		// here.
		gameCore = createCore();
		gameCore.run();
	}
	
	@Override
	public void shutdown() {
		// The core is cleared so a second shutdown only stops the platform again.
		if (gameCore != null) {
			gameCore.shutdown();
			gameCore = null;
		}		
		viewController.platform().stop();
	}
	
	@Override
	public String resolvePath(String path, boolean absolute) {
		if (useExternalAssets()) {
			return resolveExternal(path, absolute);		
		}

		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		
		if (!getAssetsPathPrefix().isEmpty()) {
			path = getAssetsPathPrefix() + "/" + path;
		}
		
		return absolute ? "file:///android_asset/" + path : path;
	}	
	
	@Override
	public PlatformToolkit getToolkit() {
		// Built on first use and reused, so the view binder, service provider and widgets all come
		// from one toolkit.
		if (toolkit == null) {
			toolkit = new AndroidToolkit(viewController.activity());
		}
		return toolkit;
	}
	
	@Override
	public ViewBinder createViewBinder() {
		return getToolkit().getViewBinder();
	}
	
	@Override
	public ServiceProvider getServiceProvider() {
		return getToolkit().getServiceProvider();
	}
	
	@Override
	public PlatformWidgets platformWidgets() {
		return getToolkit().getNativeWidgets();
	}
		
	protected void fillArguments() throws PackageManager.NameNotFoundException { 
		Activity activity = viewController.getContext_2();
		ApplicationInfo ai = activity.getPackageManager().
			    getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
		if (ai != null && ai.metaData != null) {
			// Each meta-data entry becomes a string argument under its own key.
			for (String key : ai.metaData.keySet()) {
				String val = String.valueOf(ai.metaData.get(key));
				if (val != null) {
					Project.setArgument(key, val);
				}
			}
		}
	}

	
	/**
	 * Subclasses can return a folder name; with "game", "img/a.png" resolves to "game/img/a.png".
	 */
	protected String getAssetsPathPrefix() {
		return "";
	}
	
	protected String getExternalAssetsBaseDir() {
		return viewController.getExternalAssetsBaseDir();
	}
	
	protected boolean useExternalAssets() {
		return viewController.useExternalAssets();		
	}

	/**
	 * Example: "img/a.png" becomes "<base dir>/img/a.png" when absolute and "/img/a.png" when not.
	 */
	private String resolveExternal(String path, boolean absolute) {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		if (absolute) {
			path = getExternalAssetsBaseDir() + "/" + path;
		} else {
			path = "/" + path;
		}
		return path;		
	}	

}
