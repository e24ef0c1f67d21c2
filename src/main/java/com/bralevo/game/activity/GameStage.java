/*
 * Manages the game's scenes: a cache of built scenes keyed by scene class, a registry of view
 * classes per scene class, and the current scene, which it updates and paints every frame.
 * activate(Class) takes a cached scene or builds one through ViewBuilder and SceneFactory, and
 * activate(Scene) hides the previous scene, then initialises, resizes and shows the new one and
 * re-enables rendering. Event-bus handlers registered in the constructor route screen-activation
 * events here, optionally through a loading scene first. A static overlay widget, when visible, is
 * painted instead of the current scene, and a static flag suppresses scene painting while a scene
 * is rebuilt or replaced.
 */
package com.bralevo.game.activity;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.Debug;
import com.bralevo.game.debug.DebugParams;
import com.bralevo.game.events.activity.ActivityWasShownEvent;
import com.bralevo.game.events.activity.ResizeScreenEvent;
import com.bralevo.game.events.activity.RestoreActivityMementoEvent;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.events.game.ActivateGameScreenHandler;
import com.bralevo.game.events.game.ActivateGameScreenWithLoadingEvent;
import com.bralevo.game.events.game.ActivateGameScreenWithLoadingHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.view.UIBuilder;
import com.bralevo.game.view.View;
import com.bralevo.game.view.ViewBuilder;
import com.bralevo.game.widget.InitAudioPanel;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;
import com.bralevo.utils.tracking.UIMeter;

import java.util.HashMap;
import java.util.Map;

import playn.core.Platform;
import playn.core.PlayN;
import playn.core.util.Clock;

import pythagoras.i.Point;

/**
 * Game GUI management.
 */
public class GameStage implements Stage {

	static final Log logger = Logger.getLogger(GameStage.class);
	private static final String CLEAR_STAGE_CACHE = "clear stage cache";

	private Scene<?> current;
	/**
	 * Package-private and also returned by scenes(), so callers read and change this same map.
	 */
	Map<Class<? extends Scene<?>>, Scene<?>> scenes = new HashMap<Class<? extends Scene<?>>, Scene<?>>();
	/**
	 * Filled by register() and read by buildAndActivate() and showLoadingScreen(); a scene class
	 * with no registered view passes null to viewBuilder.build.
	 */
	private Map<Class<? extends Scene<?>>, Class<? extends View>> views = new HashMap<Class<? extends Scene<?>>, Class<? extends View>>();
	/**
	 * True when the previous painted frame showed the overlay, so paint() can detect the switch in
	 * either direction and do a full repaint once.
	 */
	private boolean isOverlay = false;

	final SceneFactory sceneFactory;
	private final UIBuilder uiBuilder;
	private DebugParams debugParams;
	private ViewBuilder viewBuilder;
	InitAudioPanel initAudioPanel;
	
	public GameStage(SceneFactory sceneFactory, UIBuilder uiBuilder) {
		this.sceneFactory = sceneFactory;
		this.uiBuilder = uiBuilder;
		debugParams = GameContext.essentials().getDebugParams();
		viewBuilder = new ViewBuilder(uiBuilder, GameContext.essentials().getUiBinder());
		initAudioPanel = new InitAudioPanel();
		// Called last, after every field is set, because the handlers it registers call
		// activate(), which uses viewBuilder and the caches.
		listen();
	}

	private void listen() {
		GameContext.eventBus().addHandler(ActivateGameScreenHandler.class, new ActivateGameScreenHandler() {
			@Override
			public void activateGameScreen(ActivateGameScreenEvent event) {
				activate(event.getActivityForActivate());
			}
		});

		GameContext.eventBus().addHandler(ActivateGameScreenWithLoadingHandler.class, new ActivateGameScreenWithLoadingHandler() {
			@Override
			public void activateGameScreenWithLoading(ActivateGameScreenWithLoadingEvent event) {
				showLoadingScreen(event.getLoadingActivityForActivate(), event.getActivityForActivate());
			}
		});

		if (debugParams.showButtonsPanel()) {
			Debug.getInstance().addButton(CLEAR_STAGE_CACHE, new ClickHandler() {
				@Override
				public void onClick() {
					clearCacheNotCurrent();
				}
			}, true);
		}
	}

	@Override
	public void update(Clock clock) {
		if (current != null) {
			current.update(clock);
		}
	}

	/**
	 * Each of the four stages has its own try block, so an exception in the animator or the scene
	 * still lets G2D.finish() run for that frame.
	 */
	@Override
	public void paint(Clock clock) {
		try {
			GameContext.animator().paint(clock);
		} catch (Exception ex) { // safety of animation routines
			logger.error("An exception occurred in the animation loop!", ex);
		}

		try {
			G2D.instance().start();
		} catch (Exception ex) { // safety of paint routines
			logger.error("An exception occurred during initializing drawable area!", ex);
		}

		try {
			if (overlay != null && overlay.isVisible()) {
				// Only on the first overlay frame: with the overlay visible and isOverlay false,
				// the whole area is repainted and the scene root hidden; from the next frame on
				// only the overlay is repainted.
				if (!isOverlay) {
					G2D.instance().repaintAll();
					if (current != null) {
						current.getRoot().setVisible(false);
					}
				}
				overlay.repaint(G2D.instance());
				isOverlay = true;
			} else if (current != null && !skipRender()) { // safety of paint
				// routines
				if (isOverlay) {
					G2D.instance().repaintAll();
					current.getRoot().setVisible(true);
				}
				current.paint(G2D.instance(), clock);
				isOverlay = false;
			}
		} catch (Exception ex) { // safety of paint routines
			logger.error("An exception occurred in the paint loop!", ex);
		}

		try {
			G2D.instance().finish();
		} catch (Exception ex) { // safety of paint routines
			logger.error("An exception occurred in the paint loop for partial paint engine.", ex);
		}
	}

	@Override
	public void activate(Class<? extends Scene<?>> sceneClass) {
		// A request for the class of the current scene does nothing; the comparison is on the
		// exact runtime class.
		if (current() == null || current().getClass() != sceneClass) {
			logger.info("Activating " + Reflection.simpleName(sceneClass) + " (" + sceneClass + ")");
			Scene<?> scene = scenes.get(sceneClass);
			if (scene == null) {
				logger.info("Build " + sceneClass);
				// The current scene stays in place until the build callback activates the new one.
				buildAndActivate(sceneClass);
			} else {
				logger.info("Taking " + scene + " from cache");
				activate(scene);
			}
		}
	}

	@Override
	public Map<Class<? extends Scene<?>>, Scene<?>> scenes() {
		return scenes;
	}

	@Override
	public Scene<?> current() {
		return current;
	}

	@Override
	public <T extends View> void register(Class<? extends Scene<?>> scene, Class<? extends T> view) {
		views.put (scene, view);
	}

	/**
	 * Drops the current scene from the cache and builds a fresh instance of the same class, which
	 * replaces the old one through activate(Scene) because it is a different object.
	 */
	@Override
	public void reload() {
		if (current() != null) {
			stopRender();
			logger.info("Updating " + Reflection.simpleName(current));
			Class<?> currentClass = current.getClass();
			scenes().remove(currentClass);
			buildAndActivate((Class<? extends Scene<?>>) currentClass);
			startRender();
		}
	}

	/**
	 * Rendering stays suppressed after this until the next activate(Scene) calls startRender().
	 */
	@Override
	public void reset() {
		logger.debug("Clear instances of scenes!");
		if(current != null) {
			current.hide();
			stopRender();
			current = null;
		}

		clearCache();
	}

	@Override
	public void clearCache() {
		scenes.clear();
	}

	/**
	 * Keeps only the current scene in the cache; with no current scene the cache is left as it is.
	 */
	void clearCacheNotCurrent() {
		if (current != null) {
			clearCache();
			scenes.put((Class) current.getClass(), current);
		}
	}

	/**
	 * Steps run in a fixed order: preload snapshots in cache mode, hide the old scene, fire the
	 * memento event, init, resize, full repaint, show, fire the shown event, restart rendering,
	 * and only then discard the old scene's snapshot.
	 */
	protected void activate(Scene<?> scene) {
		// The native loading screen is hidden even when the scene is already current.
		if (GameContext.loadingScreen().isShown()) {
			GameContext.loadingScreen().hide();
		}

		if (scene != current()) {
			if (AppKeysHolder.cacheMode() && scene != null) {
				double time = PlayN.currentTime();
				logger.debug("Call generation of snapshots of " + scene.view.rootPanel().getId());
				AppKeysHolder.setPreloadState();
				scene.view.rootPanel().preload();
				time = PlayN.currentTime() - time;
				logger.debug("Finished generation of snapshots of " + scene.view.rootPanel().getId());
				logger.debug("Total spending time is : " + time);
			}

			UIMeter.fix(UIMeter.SCENE_ACTIVATE);

			Scene<?> previousScene = null;
			// The previous scene is remembered only in cache mode, so its snapshot can be
			// discarded after the new scene is on screen.
			if (AppKeysHolder.cacheMode() && current != null) {
				previousScene = current;
			}

			if (current != null)
				current.hide();

			current = scene;

			UIMeter.fix(UIMeter.SCENE_INIT);
			// Fired before init() so that restored state is in place when the scene initialises.
			GameContext.eventBus().fireEvent(new RestoreActivityMementoEvent(current));
			current.init();

			int w = GameContext.resolution().getWidth();
			int h = GameContext.resolution().getHeight();
			// On the desktop Java platform the real graphics size replaces the configured
			// resolution for the resize event.
			if (PlayN.platformType() == Platform.Type.JAVA) {
				Point size = GameContext.graphicsSize();
				w = size.x();
				h = size.y();
			}
			GameContext.eventBus().fireEvent(new ResizeScreenEvent(w, h));
			G2D.instance().repaintAll();
			current.show();

			GameContext.eventBus().fireEvent(new ActivityWasShownEvent(current));
			UIMeter.delta(UIMeter.SCENE_INIT);

			startRender();
			UIMeter.delta(UIMeter.SCENE_ACTIVATE, scene.toString());
			if (AppKeysHolder.cacheMode() && previousScene != null) {
				previousScene.view.rootPanel().discardSnapshot();
			}
		}
	}

	/**
	 * The Jmm model is set on the UI builder before each build. On success the new scene gets the
	 * audio panel, is cached and is activated; on failure the error is only logged, nothing is
	 * cached and the current scene is kept, so the next activate of that class tries the build
	 * again.
	 */
	protected void buildAndActivate(final Class<? extends Scene<?>> sceneId) {
		uiBuilder.setJmm((Jmm) GameContext.get("jmm"));
		viewBuilder.build(views.get(sceneId ),
				new Callback<View>() {
					@Override
					public void onSuccess(View view) {
						UIMeter.fix(UIMeter.SCENE_CREATE);
						Scene<?> scene = sceneFactory.create(sceneId, view);
						UIMeter.delta(UIMeter.SCENE_CREATE);
						initAudioPanel.attachTo(scene.getRoot());
						scenes.put(sceneId, scene);
						activate(scene);
					}

					@Override
					public void onFailure(Throwable throwable) {
						logger.error(throwable.getMessage(), throwable);					}
				});
	}

	/**
	 * Suppresses rendering and shows the native loading screen, then builds a loading scene; the
	 * loading scene is never cached, so it is rebuilt on each call.
	 */
	protected void showLoadingScreen(final Class<? extends Scene<?>> loadingActivityKey, final Class<? extends Scene<?>> activityKey) {
		stopRender();
		GameContext.loadingScreen().show();

		if (loadingActivityKey != null) {
			viewBuilder.build(views.get(loadingActivityKey),
				new Callback<View>() {
					@Override
					public void onSuccess(View view) {
						logger.info("Starting loading screen");
						Scene<?> loadingScene = sceneFactory.create(loadingActivityKey, view);
						activate(loadingScene);
						// If the target is cached it replaces the loading scene at once; otherwise
						// the loading scene stays current until the target's build callback
						// activates it.
						activate(activityKey);
					}
	
					@Override
					public void onFailure(Throwable throwable) {
						logger.error(throwable.getMessage(), throwable);
						// A failed loading-scene build goes straight to the target scene, so the
						// request is not lost.
						activate(activityKey);
					}
				});
		} else {
			activate(activityKey);
		}
	}

	/**
	 * Static, so it is shared by every GameStage instance.
	 */
	private static boolean skipRendering;

	private static void stopRender() {
		skipRendering = true;
	}
	/**
	 * Repaints everything before clearing the flag, so the first frame after suppression is drawn
	 * in full.
	 */
	final static private void startRender() {
		G2D.instance().repaintAll();
		skipRendering = false;
	}

	private static boolean skipRender() {
		return skipRendering;
	}

	/**
	 * Static and set from outside; while it is visible, paint() draws it in place of the current
	 * scene.
	 */
	private static Widget overlay;
	public static Widget getOverlay() {
		return overlay;
	}
	public static void setOverlay(Widget widget) {
		overlay = widget;
	}
}
