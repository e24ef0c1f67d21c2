/*
 * A process-wide registry that one GameContext implementation fills, reached through static
 * accessors. register installs the instance, and set/get pass through to its property map. The
 * typed helpers look up the Key.Common entries or chain through CoreEssentials. pause and resume
 * switch a shared event blocker and the audio together. Default keeps enum keys in an EnumMap and
 * all other keys in a HashMap.
 */
package com.bralevo.game.context;

import com.bralevo.game.CoreEssentials;
import com.bralevo.game.StateSwitcher;
import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.manager.BlockingInteractionListener;
import com.bralevo.game.events.manager.EventManager;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.MediaManager;
import com.bralevo.game.media.VideoManager;
import com.bralevo.game.services.ServiceProvider;
import com.bralevo.game.view.resources.ResourceLoader;
import com.bralevo.game.view.resources.ResourceManager;
import com.bralevo.game.web.WebView;
import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ui.device.IDevice;
import com.bralevo.ui.device.Orientation;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.storage.Storage;
import com.bralevo.utils.timer.SyntheticTimer;
import com.bralevo.utils.timer.Timer;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import playn.core.PlayN;

import pythagoras.i.Point;

public abstract class GameContext {
	private static GameContext INSTANCE;
	private final static Log logger = Logger.getLogger(GameContext.class);

	/**
	 * A second register without unregister in between throws, so only one implementation is live
	 * at a time.
	 */
	public static void register(GameContext impl) {
		if (INSTANCE != null) {
			throw new IllegalStateException("GameContext already initialized");
		}
		INSTANCE = impl;
	}

	/**
	 * Disposes JmmKeeper and resets AutotestApi as well. After this, get logs a warning and
	 * returns null until register is called again.
	 */
	public static void unregister() {
		JmmKeeper.dispose();
		INSTANCE = null;
		AutotestApi.reset();
	}

	public static boolean isRegistered() {
		return INSTANCE != null;
	}

	/**
	 * Unlike get, this has no registration check, so calling it before register throws a
	 * NullPointerException on INSTANCE.
	 */
	public static void set(Object key, Object object) {
		INSTANCE.setProperty(key, object);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object key) {
		if (!isRegistered()) {
			logger.warn("GameContext unregistered");
			return null;
		}
		return (T) INSTANCE.getProperty(key);
	}

	public static EventBus eventBus() {
		return get(Key.Common.EVENT_BUS);
	}

	public static EventManager events() {
		return get(Key.Common.EVENTS);
	}

	public static CoreEssentials essentials() {
		return get(Key.Common.ESSENTIALS);
	}

	public static ServiceProvider services() {
		return get(Key.Common.SERVICES);
	}

	/**
	 * Depends on ESSENTIALS having been set (Default's constructor does this); resolution and
	 * orientation go through this same chain.
	 */
	public static IDevice device() {
		return essentials().getDevice();
	}

	public static Resolution resolution() {
		return device().getResolution();
	}

	public static Point graphicsSize() {
		return essentials().getGraphicsSize();
	}

	public static Orientation orientation() {
		return device().getOrientation();
	}

	public static LoadingScreen loadingScreen() {
		return essentials().getLoadingScreen();
	}

	public static SyntheticTimer timer() {
		return get(Key.Common.TIMER);
	}

	public static Timer createTimer() {
		return essentials().getTimerFactory().create();
	}

	public static Animator animator() {
		return get(Key.Common.ANIMATOR);
	}

	public static MediaManager media() {
		return get(Key.Common.MEDIA);
	}

	/**
	 * Returns null with a warning while MEDIA is unset, so callers such as pause and resume must
	 * null-check.
	 */
	public static AudioManager audio() {
		if (media() == null) {
			logger.warn("Media hasn't been initialized yet!\n Can't return AudioManager instance!");
			return null;
		}
		return media().getAudio();
	}

	public static VideoManager video() {
		if (media() == null) {
			logger.warn("Media hasn't been initialized yet!\n Can't return AudioManager instance!");
			return null;
		}
		return media().getVideo();
	}

	public static ResourceManager resources() {
		return get(Key.Common.RESOURCES);
	}

	public static ResourceLoader resLoader() {
		// Picks the loader by platform; for example, a HTML build on a device without sound gets
		// IMAGES_ONLY, and any unlisted platform gets NONE.
		switch (PlayN.platformType()) {
			case JAVA:
			case HTML:
				// Disable usage of sounds if current device does not support it
				return device().supportsSound() ? ResourceLoader.ALL : ResourceLoader.IMAGES_ONLY;
			case IOS:
			case ANDROID:
				// Hidden folders aren't loaded on mobile platforms
				return ResourceLoader.ALL_NO_HIDDEN;
			default:
				return ResourceLoader.NONE;
		}
	}

	public static Storage storage() {
		return get(Key.Common.STORAGE);
	}

	public static WebView.Factory webViewFactory() {
		return essentials().getWebViewFactory();
	}


	/**
	 * One shared instance, so resume unregisters exactly the listener that pause registered.
	 */
	private final static BlockingInteractionListener EVENT_BLOCK = new BlockingInteractionListener();

	/**
	 * Blocks input and pauses audio only when StateSwitcher.pause() returns true; EVENTS or MEDIA
	 * may still be unset, so each step is skipped on null.
	 */
	public static void pause() {
		if (StateSwitcher.pause()) {
			if (events() != null) {
				events().registerListener(EVENT_BLOCK);
			}
			if (audio() != null) {
				audio().pause();
			}
		}
	}

	public static void resume() {
		if (StateSwitcher.resume()) {
			if (events() != null) {
				events().unregisterListener(EVENT_BLOCK);
			}
			if (audio() != null) {
				audio().resume();
			}
		}
	}

	public static boolean isPaused() {
		return StateSwitcher.isPaused();
	}

	public static BlockingInteractionListener getEventsBlocker() {
		return EVENT_BLOCK;
	}

	/**
	 * Package-private, so only classes in this package can implement the storage.
	 */
	abstract <T> T getProperty(Object key);

	abstract void setProperty(Object key, Object value);


	public static class Default extends GameContext {
		private final Map<Key.Common, Object> common = new EnumMap<Key.Common, Object>(Key.Common.class);
		private final Map<Object, Object> properties = new HashMap<Object, Object>();

		/**
		 * Seeds the three entries that the essentials-based helpers and timer() need from the
		 * start.
		 */
		public Default(SyntheticTimer timer, CoreEssentials essentials, EventBus eventBus) {
			setProperty(Key.Common.EVENT_BUS, eventBus);
			setProperty(Key.Common.TIMER, timer);
			setProperty(Key.Common.ESSENTIALS, essentials);
		}

		@Override
		public void setProperty(Object key, Object value) {
			// Enum keys go to the EnumMap; any other key, including Strings from Key or
			// AndroidKey, goes to the HashMap.
			if (key instanceof Key.Common) {
				common.put((Key.Common) key, value);
			} else {
				properties.put(key, value);
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(Object key) {
			return (T) (key instanceof Key.Common ? common.get(key) : properties.get(key));
		}
	}
}
