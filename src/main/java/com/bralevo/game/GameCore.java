/*
 * Bootstraps a PlayN game around a shared GameContext. The constructor registers the context if it
 * is absent and sets the starting orientation. It then wires the autotest handlers, a
 * resolution-change listener and a lifecycle listener, and stores the event, resource, animator
 * and storage services. init shows the loading screen and loads the JMM files named by jmmUrls; on
 * success it sets up media, records the JMM surface sizes, resizes graphics, builds the
 * unsupported-orientation overlay and hands the JMM to onJmmLoad. Each frame, update and paint
 * advance the clock only while the static pause flag is clear, then drive the stage that the
 * subclass supplies.
 */
package com.bralevo.game;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.activity.Stage;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.handlers.AddCheatTestRequestHandler;
import com.bralevo.game.autotest.handlers.CheckSceneActiveHandler;
import com.bralevo.game.autotest.handlers.CheckWidgetEnabledHandler;
import com.bralevo.game.autotest.handlers.CheckWidgetVisibleHandler;
import com.bralevo.game.autotest.handlers.ClickByXYHandler;
import com.bralevo.game.autotest.handlers.ClickWidgetByIdHandler;
import com.bralevo.game.autotest.handlers.ClickWidgetByIndexInGroupHandler;
import com.bralevo.game.autotest.handlers.EchoHandler;
import com.bralevo.game.autotest.handlers.GetClickableItemsHandler;
import com.bralevo.game.autotest.handlers.GetCurrentSceneIdHandler;
import com.bralevo.game.autotest.handlers.GetCurrentSceneLabelsWithTextHandler;
import com.bralevo.game.autotest.handlers.GetLabeledTextHandler;
import com.bralevo.game.autotest.handlers.GetStageSizeHandler;
import com.bralevo.game.autotest.handlers.GetToggleStatusHandler;
import com.bralevo.game.autotest.handlers.GetWidgetBoxById;
import com.bralevo.game.autotest.handlers.SetWidgetVisibleHandler;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.context.Key;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.activity.ResizeScreenEvent;
import com.bralevo.game.events.activity.VisibilityChangeEvent;
import com.bralevo.game.events.manager.MouseEventManager;
import com.bralevo.game.events.manager.PropagationPolicy;
import com.bralevo.game.events.manager.TouchEventManager;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.MediaManager;
import com.bralevo.game.media.VideoManager;
import com.bralevo.game.view.FullCycleUIBuilder;
import com.bralevo.game.view.resources.JsonLoaderImpl;
import com.bralevo.game.view.resources.ResourceManager;
import com.bralevo.game.view.resources.ResourceMap;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.custom.UnsupportedOrientationPanelFactory;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.ngm.core.jmm.JmmLoader;
import com.bralevo.ngm.core.jmm.JsonLoader;
import com.bralevo.ngm.core.jmm.impl.JmmLoaderImpl;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.resource.SoundResource;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.device.IDevice;
import com.bralevo.ui.device.Orientation;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.OnChangeHandler;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.storage.Storage;
import com.bralevo.utils.timer.SyntheticTimer;

import java.util.Map;

import playn.core.Game;
import playn.core.Platform;
import playn.core.PlayN;
import playn.core.util.Clock;

import pythagoras.i.Point;

public abstract class GameCore extends Game.Default {

	@Deprecated
	public static boolean HD_SCALING = false;

	@Deprecated
	public static PropagationPolicy policy = PropagationPolicy.GENERAL;

	@Deprecated
	public static boolean SHOW_LOG = false;

	/**
	 * Landscape and portrait sizes from the JMM surface. This stays null until the JMM loads, so
	 * setGraphicsSize only logs a warning before then and the resize handler uses the device size.
	 */
	Orientable<Point> jmmRes;
	/**
	 * Guards run against starting the game a second time.
	 */
	private boolean running = false;
	/**
	 * Set once the overlay has been built; after that, initUnsupportedOrientationPanel does
	 * nothing.
	 */
	boolean unsupportedOrientationPanelInitialized = false;
	/**
	 * Makes sure AutotestApi.setStage is called once, for the first non-null stage.
	 */
	private boolean stageInited = false;
	/**
	 * Static, so it is shared by every instance; pause and resume toggle it, and StateSwitcher
	 * counts nested requests before calling them.
	 */
	private static boolean PAUSED;
	/**
	 * Passed to the stage on every update and paint, but advanced only while not paused, so a
	 * paused stage sees frozen time.
	 */
	private Clock.Source clock = new Clock.Source(AppKeysHolder.fpsRate());
	final CoreEssentials essentials;
	/**
	 * Computed once here; when true, paint calls PlatformSpecific.update every frame.
	 */
	private final boolean platformDepend;
	Log log;

	/**
	 * @param essentials platform specific {@link com.bralevo.game.CoreEssentials}
	 */
	public GameCore(CoreEssentials essentials) {
		// The same fps rate value also builds the clock source, so the game loop and the clock use
		// one rate.
		super(AppKeysHolder.fpsRate());
		this.essentials = essentials;
		this.platformDepend = essentials instanceof PlatformSpecific;

		// The "GAME" prefix is applied to the global formatter before this class's logger is
		// fetched.
		Log.Formatter fmt = Logger.global().getFormatter();
		fmt.setPrefix("GAME");
		Logger.setFormatter(fmt);

		log = Logger.getLogger(GameCore.class);

		// An already registered context is kept with its own timer and essentials. The essentials
		// passed here then serve only platformDepend and debugParams, while
		// GameContext.essentials() returns the registered ones.
		if (GameContext.isRegistered()) {
			log.warn("GameContext already registered");
		} else {
			// The context timer reads PlayN.currentTime, so it follows the platform clock.
			GameContext.register(new GameContext.Default(new SyntheticTimer() {

				@Override
				public double now() {
					return PlayN.currentTime();
				}

			}, essentials, new SimpleEventBus()));
			log.debug("GameContext registered");
		}

		IDevice device = GameContext.device();

		//Initialize orientation when device is ready
		Resolution resolution = device.getResolution();
		// Read once here; it also picks the iPhone height reduction below.
		Orientation orientation = device.getOrientation();
		Orientable.setOrientation(orientation);

		//register request handlers for automation
		registerTestRequestHandlers();

		//handle resolution change
		GameContext.device().addResolutionChangeHandler(new OnChangeHandler<Resolution>() {
			@Override
			public void onChange(Resolution previous, Resolution current) {
				int w = current.getWidth();
				int h = current.getHeight();

				// On the Java platform after the JMM loads, the window size is replaced by the JMM
				// size for the current orientation. The new orientation is then derived from that
				// size, not from the window.
				if (PlayN.platformType() == Platform.Type.JAVA && jmmRes != null) {
				    w = jmmRes.get().x();
				    h = jmmRes.get().y();
				}

				// Ties count as landscape, so 800x800 gives LANDSCAPE. setGraphicsSize then
				// applies the JMM size for the new orientation.
				Orientable.setOrientation(w >= h ? Orientation.LANDSCAPE : Orientation.PORTRAIT);
				setGraphicsSize();

				// The event carries w and h, which on the Java platform are JMM dimensions, not
				// window dimensions.
				GameContext.eventBus().fireEvent(new ResizeScreenEvent(w, h));
				//check loading screen size on orientation change
				GameContext.loadingScreen().update();
			}
		});

		ResourceMap resourceMap;
		// Only the resource map sees the reduced height. For example, in portrait with pixel ratio
		// 2, 64*2=128 is cut, so a height of 1136 becomes 1008 while the width is kept.
		if (device.isIphone() || device.isIpod()) {
			if (device.isIphoneFullScreen() && !device.isStandaloneMode()) {
				// reduce available height for iPhone/iPod in fullscreen mode outside standalone mode
				int width = resolution.getWidth();
				int heightToReduce = (int) (((orientation == Orientation.PORTRAIT)? 64 : 52) * device.getPixelRatio());
				int height = resolution.getHeight() - heightToReduce;
				log.warn("Reducing height for iPhone/iPod in fullscreen mode on this value: " + heightToReduce + ", old height=" + resolution.getHeight() + ", new height=" + height);
				resourceMap = getResourceMap(new Resolution(width, height));
			} else {
				resourceMap = getResourceMap(resolution);
			}
		} else {
			resourceMap = getResourceMap(resolution);
		}

		// Installs the PlayN lifecycle listener that maps platform pause and resume onto the
		// context.
		registerStateListener();
		// Touch or mouse handling is chosen once, at construction; it is not re-evaluated later.
		GameContext.set(Key.Common.EVENTS, device.supportsTouch() ? new TouchEventManager() : new MouseEventManager());
		GameContext.set(Key.Common.RESOURCES, new ResourceManager(resourceMap));
		GameContext.set(Key.Common.ANIMATOR, new Animator());
		GameContext.set(Key.Common.STORAGE, new Storage());
	}

	private static void registerStateListener() {
		// Each callback checks that a context is registered before pausing or resuming it and
		// firing a VisibilityChangeEvent with the current time and the visible flag.
		PlayN.setLifecycleListener(new PlayN.LifecycleListener() {
			@Override
			public void onResume() {
				if (GameContext.isRegistered()) {
					GameContext.resume();
					GameContext.eventBus().fireEvent(new VisibilityChangeEvent(PlayN.currentTime(), true));
				}
			}

			@Override
			public void onPause() {
				if (GameContext.isRegistered()) {
					GameContext.pause();
					GameContext.eventBus().fireEvent(new VisibilityChangeEvent(PlayN.currentTime(), false));
				}
			}

			@Override
			public void onExit() {
				//TODO: unregister stuff
			}
		});
	}

	@Override
	public final void init() {
		// The loading screen is shown before the asynchronous JMM load starts.
		GameContext.loadingScreen().show();
		initResources();
	}

	protected void initResources() {
		// JSON is read through the ResourceManager stored in the constructor, whose map was picked
		// for the device resolution.
		JsonLoader jsonLoader = new JsonLoaderImpl(GameContext.resources());
		JmmLoader jmmLoader = new JmmLoaderImpl(jsonLoader);

		// load JMM and proceed with its data
		jmmLoader.load(new Callback<Jmm>() {
				@Override
				public void onSuccess(Jmm jmm) {
					// Order matters here. jmmResolution must run before setGraphicsSize, which
					// reads jmmRes. onJmmLoad runs last, so the subclass sees media, "jmm" and
					// "debugParams" already in the context.
					initMedia(jmm.getSoundResources());
					GameContext.set("jmm", jmm);
					jmmResolution(jmm);
					setGraphicsSize();
					initUnsupportedOrientationPanel(jmm);
					GameContext.set("debugParams", essentials.getDebugParams());
					onJmmLoad(jmm);
				}

				@Override
				public void onFailure(Throwable ex) {
					// A load failure is rethrown unchecked from the callback; nothing here catches
					// it.
					throw new RuntimeException(ex);
				}
			}, jmmUrls());
	}

	void jmmResolution(Jmm jmm) {
		// The first size of the pair is landscape and the second is portrait; intValue drops any
		// fraction.
		Size landscapeSize = jmm.getSurface().getSizesPair().getFirst();
		Size portraitSize = jmm.getSurface().getSizesPair().getSecond();

		jmmRes = new Orientable<Point>(
				new Point(landscapeSize.getWidth().intValue(), landscapeSize.getHeight().intValue()),
				new Point(portraitSize.getWidth().intValue(), portraitSize.getHeight().intValue()));

		log.debug("JMM Resolution is set to: " + 
				"P[" + jmmRes.get(Orientation.PORTRAIT).toString() + "], " +
				"L[" + jmmRes.get(Orientation.LANDSCAPE).toString());
	}

	protected void initMedia(Map<String, SoundResource> soundResources) {
		// The players come from the context's essentials, which may differ from this.essentials
		// when a context was already registered.
		MediaManager media = new MediaManager(new AudioManager(GameContext.essentials().getAudioPlayerFactory(), GameContext.timer()),
				new VideoManager(GameContext.essentials().getVideoPlayerFactory()));
		media.getAudio().addSounds(soundResources); 
		GameContext.set(Key.Common.MEDIA, media);
	}

	public final void run() {
		// The running check makes a repeated call throw instead of handing the game to PlayN
		// again.
		if (running) {
			throw new IllegalStateException("Game is already running, can't start it once again.");
		}
		PlayN.run(this);
		running = true;
	}

	@Override
	public final void update(final int delta) {
		// While paused, neither the clock nor the context timer moves, but the stage is still
		// updated with the frozen clock.
		if (!PAUSED) {
			clock.update(delta);
			GameContext.timer().update();
		}
		if (getStageInternal() != null) {
			// getStage is called a second time here, after getStageInternal has registered the
			// first non-null stage with the autotest API.
			getStage().update(clock);
		}
	}

	@Override
	public final void paint(final float alpha) {
		// The cast is safe because platformDepend is true only when essentials implements
		// PlatformSpecific.
		if (platformDepend) {
			((PlatformSpecific)essentials).update();
		}

		if (!PAUSED) {
			clock.paint(alpha);
		}

		Stage stage = getStageInternal();
		if (stage != null) {
			stage.paint(clock);
		}
	}

	/**
	 * Use with {@link StateSwitcher#resume()} to pause/resume application
	 */
	static void pause() {
		Logger.debug("[GameCore] - Pause application.");
		// Only sets the flag; update and paint read it on the next frame.
		PAUSED = true;
	}

	/**
	 * Use with {@link StateSwitcher#pause()} to pause/resume application
	 */
	static void resume() {
		// A full repaint is requested, when a G2D instance exists, before the flag clears and the
		// clock resumes.
		if (G2D.instance() != null) {
			G2D.instance().repaintAll();
		}

		Logger.debug("[GameCore] - Resume application.");
		PAUSED = false;
	}

	static boolean isPaused() {
		return PAUSED;
	}

	private Stage getStageInternal() {
		final Stage stage = getStage();

		if (!stageInited && stage != null) {
			stageInited = true;
			AutotestApi.setStage(stage);
		}

		return stage;
	}

	protected void registerTestRequestHandlers() {
		// Maps each request name to a handler class. This runs from the constructor, so an
		// override executes before any subclass field initializers.
		AutotestApi.registerRequestHandler("echo", EchoHandler.class);
		AutotestApi.registerRequestHandler("isWidgetEnabled", CheckWidgetEnabledHandler.class);
		AutotestApi.registerRequestHandler("isWidgetVisible", CheckWidgetVisibleHandler.class);
		AutotestApi.registerRequestHandler("getWidgetText", GetLabeledTextHandler.class);
		AutotestApi.registerRequestHandler("clickWidget", ClickWidgetByIdHandler.class);
		AutotestApi.registerRequestHandler("clickXYPoint", ClickByXYHandler.class);
		AutotestApi.registerRequestHandler("longclickWidget", ClickWidgetByIdHandler.LongClickWidgetByIdHandler.class);
		AutotestApi.registerRequestHandler("longclickXYPoint", ClickByXYHandler.LongClickByXYHandler.class);
		AutotestApi.registerRequestHandler("getWidgetBox", GetWidgetBoxById.class);
		AutotestApi.registerRequestHandler("setWidgetVisible", SetWidgetVisibleHandler.class);
		AutotestApi.registerRequestHandler("addCheat", AddCheatTestRequestHandler.class);
		AutotestApi.registerRequestHandler("getStageSize", GetStageSizeHandler.class);
		AutotestApi.registerRequestHandler("getCurrentSceneId", GetCurrentSceneIdHandler.class);
		AutotestApi.registerRequestHandler("isSceneActive", CheckSceneActiveHandler.class);
		AutotestApi.registerRequestHandler("getToggleStatus", GetToggleStatusHandler.class);
		AutotestApi.registerRequestHandler("clickWidgetInGroup", ClickWidgetByIndexInGroupHandler.class);
		AutotestApi.registerRequestHandler("getClickableItems", GetClickableItemsHandler.class);
		AutotestApi.registerRequestHandler("getCurrentSceneLabelsWithText", GetCurrentSceneLabelsWithTextHandler.class);
	}

	/**
	 * Builds ResourceMap for the specified resolution, using the nearest supported resolution.
	 * 
	 * @param resolution {@link com.bralevo.ui.device.Resolution}
	 * @return {@link com.bralevo.game.view.resources.ResourceMap}
	 */
	protected ResourceMap getResourceMap(Resolution resolution) {
		// Also called from the constructor, before subclass fields are set. For example, with
		// 320x480 and 640x960 both mapped to "640x960", a device nearest to 320x480 loads from
		// "640x960", with "320x480" as the resolution string.
		Map<Resolution, String> supportedResolutions = getSupportedResolutions();
		Resolution mostAppropriateResolution = resolution.getNearest(supportedResolutions.keySet());
		String baseDirectory = supportedResolutions.get(mostAppropriateResolution);

		// The remaining arguments are an empty string and the jmm/, sounds/ and texts/ folder
		// names.
		return new ResourceMap(baseDirectory, mostAppropriateResolution.toString(), "", "jmm/", "sounds/", "texts/");
	}

	private Orientation getUnsupportedOrientation(Jmm jmm) {
        String cfgValue = jmm.getConfiguration().getString("game_unsupported_orientation");
		// A missing or empty value means no overlay. Otherwise it is upper-cased with Locale.ROOT,
		// so "portrait" becomes PORTRAIT; an unknown name makes valueOf throw
		// IllegalArgumentException.
		return (cfgValue == null || cfgValue.isEmpty()) ? null : Orientation.valueOf(cfgValue.toUpperCase(java.util.Locale.ROOT));
	}

	public void initUnsupportedOrientationPanel(final Jmm jmm) {
		if (!unsupportedOrientationPanelInitialized) {
			final Orientation unsupportedOrientation = getUnsupportedOrientation(jmm);
			if (unsupportedOrientation != null) {
				// The panel resources load asynchronously, and the overlay is built only in the
				// loaded callback.
				GameContext.resLoader().load(jmm, "unsupported-orientation-panel", new LoadingResourceEventHandler() {
					@Override
					public void resourceLoaded(LoadingResourceEvent event) {
						final Size size;
						// The panel takes the surface size of the unsupported orientation:
						// landscape uses the first size of the pair, portrait the second.
						if (unsupportedOrientation.isLandscape()) {
							size = jmm.getSurface().getSizesPair().getFirst();
						} else {
							size = jmm.getSurface().getSizesPair().getSecond();
						}

						final IPanel panel;
						final Panel jmmPanel = jmm.getUnsupportedOrientationPanel();
						// When the JMM defines a panel, its content is built into a widget and
						// wrapped; otherwise the factory builds a default panel of the same size.
						if (jmmPanel != null) {
							final ParentWidget panel2 = WidgetFactory.buildPanel(jmmPanel);
							final FullCycleUIBuilder builder = new FullCycleUIBuilder(jmm);
							builder.build(jmmPanel.getContent(), panel2);
							panel = UnsupportedOrientationPanelFactory.create(unsupportedOrientation,
									size.getWidth().intValue(), size.getHeight().intValue(), panel2);
						} else {
							panel = UnsupportedOrientationPanelFactory.create(unsupportedOrientation,
									size.getWidth().intValue(), size.getHeight().intValue());
						}
						// The panel becomes the GameStage overlay.
						GameStage.setOverlay((Widget) panel);
						unsupportedOrientationPanelInitialized = true;
					}
				});
			}
		}
	}

	protected void setGraphicsSize() {
		setGraphicsSize(jmmRes);
	}

	protected void setGraphicsSize(Orientable<Point> res) {
		// Null until the JMM has loaded.
		if (res == null) {
			log.warn("Can't set graphics size, size is null");
			return;
		}
		Point size = res.get();
		log.info("Orientation is " + Orientable.bias() +", Graphics set to size [" + size.x() + "x" + size.y() +"]");
		// if the size is unchanged, first set a size one pixel larger so the final call is a real change
		if (size.x() == GameContext.essentials().getGraphicsSize().x()
		        && size.y() == GameContext.essentials().getGraphicsSize().y()) {
		    // This makes the final setSize a real change. For example, if the current size is
		    // already 1024x768, the size goes to 1025x769 and then back to 1024x768.
		    GameContext.essentials().setSize(size.x() + 1, size.y() + 1);
		}
		GameContext.essentials().setSize(size.x(), size.y());
	}


	/**
	 * Returns the current stage, or null if there is none yet.
	 */
	protected abstract Stage getStage();

	/**
	 * Build Map with supported resolutions.
	 * Eg.
	 * <p>
	 * 320x480 will be generated from 640x960 and directory name should be 640x960
	 * </p>
	 * <pre>
	 *     map.put(new Resolution(320,480), "640x960");
	 *     map.put(new Resolution(640,960), "640x960");
	 *     ...
	 * </pre>
	 * 
	 * @return Map with Resolutions
	 */
	protected abstract Map<Resolution, String> getSupportedResolutions();

	/**
	 * Array with urls to .jmm files
	 */
	protected abstract String[] jmmUrls();

	/**
	 * Called last in the JMM success callback, after media, sizes, the overlay request and the
	 * context entries are set.
	 */
	protected abstract void onJmmLoad(Jmm jmm);
}
