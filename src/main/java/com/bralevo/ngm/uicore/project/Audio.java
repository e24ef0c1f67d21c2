/*
 * Holds static audio state: global mute and volume, a lazily created scheduler, a pipe registry, a
 * sound factory and readiness tracking for audio pools. Mute and volume live in plain fields.
 * Their bindable properties are created on demand, and once a property exists, the setters route
 * through it so the field, its listeners and the MediaPlayer master parameter stay in step. Pools
 * and sounds come from an AudioConfig that getConfig() creates lazily and reset() replaces. During
 * loading, load() prepares each pool and each pool reports back through poolReady. When the count
 * reaches the number of pools, the queued ready handlers are run later through Project.runLater.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.Scheduler;
import com.bralevo.ngm.uicore.media.AudioConfig;
import com.bralevo.ngm.uicore.media.AudioPool;
import com.bralevo.ngm.uicore.media.MediaPlayer;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.media.SoundPipe;
import com.bralevo.ngm.uicore.platform.device.features.Media;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Audio {

	public static final String ALERTS = "alerts";
	public static final String SFX = "sfx";
	public static final String MUSIC = "music";
	public static final String SFX1 = "sfx1";
	public static final String SFX2 = "sfx2";
	public static final String SFX3 = "sfx3";
	public static final String PIPE1 = "pipe1";
	public static final String PIPE2 = "pipe2";
	public static final String PIPE3 = "pipe3";
	public static final String FIFO = "stack";
	public static final String LIFO = "queue";
	public static final String AUX = "aux";

	public static final int DEFAULT_POLYPHONY = 3;
	
	/**
	 * Null until the first getConfig() call and replaced by reset(), so read it through
	 * getConfig().
	 */
	protected static AudioConfig config;

	private static BooleanProperty muted;
	private static FloatProperty volume;
	private static Scheduler scheduler;

	private static ArrayList<Runnable> onReady = new ArrayList<>();
	/**
	 * Counts poolReady calls since the last reset. Every call counts, whichever pool reports.
	 */
	private static int readyPools = 0;

	protected static Log logger = Logger.getLogger(Audio.class);
	protected static boolean paused = false;
	protected static Map<String, SoundPipe> pipes = new HashMap<>();
	private static TypeFactory<Sound> fSounds = new TypeFactory<>("[SoundFactory] ");

	/**
	 * Backing values read by isMuted() and getVolume(); they are valid whether or not the
	 * properties exist.
	 */
	private static boolean _muted = false;
	private static float _volume = 1.0f;

	/**
	 * Starts from Flag.AUDIO_LOADABLE at class load; load() sets it to true.
	 */
	private static boolean loadable = Flag.AUDIO_LOADABLE.isActive();

	public static void setup(JMObject<JMNode> config) {
		getConfig().setup(config);
	}

	public static AudioConfig getConfig() {
		if (config == null) {
			config = new AudioConfig();
		}
		return config;
	}

	public static BooleanProperty mutedProperty() {
		if (muted == null) {
			muted = new BooleanProperty(_muted) {
				@Override
				protected void invalidate() {
					// Copying the value before notifying means isMuted() already returns the new
					// state when listeners and MediaPlayer are invalidated.
					_muted = getValue();
					super.invalidate();
					invalidateMuted();
				}
			};
		}
		return muted;
	}

	public static boolean isMuted() {
		return _muted;
	}

	/**
	 * @deprecated use {@link #setMuted(boolean)}
	 */
	@Deprecated
	public static void mute(boolean muted) {
		setMuted(muted);
	}

	public static void setMuted(boolean value) {
		// Once the property exists, setting goes through it so its listeners fire; its invalidate
		// then updates _muted and the master parameter.
		if (muted != null) {
			muted.setValue(value);
		} else {
			_muted = value;
			invalidateMuted();
		}
	}

	private static void invalidateMuted() {
		MediaPlayer.invalidateMasterParam(MediaPlayer.Param.MUTED);
	}

	public static FloatProperty volumeProperty() {
		if (volume == null) {
			volume = new FloatProperty(_volume) {
				@Override
				protected void invalidate() {
					_volume = get();
					super.invalidate();
					invalidateVolume();
				}
			};
		}
		return volume;
	}

	public static void setVolume(float value) {
		if (volume != null) {
			// Same routing as setMuted: the property's invalidate keeps _volume and the master
			// volume in step.
			volume.setValue(value);
		} else {
			_volume = value;
			invalidateVolume();
		}
	}

	public static float getVolume() {
		return _volume;
	}

	private static void invalidateVolume() {
		MediaPlayer.invalidateMasterParam(MediaPlayer.Param.VOLUME);
	}

	// TODO: move to Device or Project
	public static Scheduler.Task schedule(int after, Scheduler.Action action) {
		// Created on first use; suspend, resume and reset skip it while it is still null.
		if (scheduler == null) {
			scheduler = new Scheduler();
		}
		return scheduler.schedule(after, action);
	}

	public static void suspend() {
		// The guard makes suspend idempotent, so pools are not paused twice, and resume acts only
		// after a suspend.
		if (!paused) {
			if (scheduler != null) {
				scheduler.pause();
			}

			for (AudioPool pool : getPools()) {
				pool.pause();
			}

			paused = true;
		}
	}

	public static void resume() {
		if (paused) {
			if (scheduler != null) {
				scheduler.resume();
			}

			for (AudioPool pool : getPools()) {
				pool.resume();
			}

			paused = false;
		}
	}

	public static boolean isPaused() {
		return paused;
	}

	static void reset() {
		// Stops scheduled work and all pools before resetting mute, volume and pools. The pools
		// reset here belong to the old config, which is replaced a few steps later.
		if (scheduler != null) {
			scheduler.stop();
		}

		stopAll();

		// These go through the properties if they exist, so their listeners see the reset.
		setMuted(false);
		setVolume(1);

		for (AudioPool p: getPools()) {
			p.reset();
		}

		pipes = new HashMap<>();

		config = new AudioConfig();

		// Pending handlers are dropped, so handlers added before reset never run.
		readyPools = 0;
		onReady.clear();

		MediaPlayer.disposeAll();
		fSounds.unregisterAll();
	}

	public static MediaPlayer createPlayer() {
		// Device.getHandler() is dereferenced, so Device.init must have been called first.
		Media media = Device.getFeature(Media.class);
		return media.createPlayer();
	}

	public static boolean isPolyphonic() {
		return Device.getFeature(Media.class).isPolyphonic();
	}

	// ---------- AUDIO POOLS ----------

	public static AudioPool getPool(String poolId) {
		return getConfig().getPool(poolId);
	}

	public static Collection<AudioPool> getPools() {
		return getConfig().getPools();
	}

	public static void mutePool(String poolId, boolean mute) {
		AudioPool pool = getPool(poolId);
		// Unknown pool ids are ignored.
		if (pool != null) {
			pool.setMuted(mute);
		}
	}

	public static void stopPool(String poolId) {
		AudioPool pool = getPool(poolId);
		if (pool != null) {
			pool.stop();
		}
	}

	/**
	 * Stops all Players.
	 */
	public static void stopAll() {
		for (String poolId : getConfig().getIds()) {
			stopPool(poolId);
		}
	}

	public static boolean hasActivePlayers() {
		// Returns true at the first pool with active players, and false when there are no pools.
		for (AudioPool pool : getPools()) {
			if (pool.hasActivePlayers()) {
				return true;
			}
		}
		return false;
	}

	// ---------- SOUNDS ----------

	public static Sound getSound(String id) {
		return getConfig().getSound(id);
	}

	public static void registerSound(String type, Class<? extends Sound> clazz) {
		fSounds.register(type, clazz);
	}

	public static Sound createSound(String type) {
		return fSounds.create(type);
	}

	public static Sound createAndSetupSound(JMNode cfg) {
		Sound sound;
		switch (cfg.nodeType()) {
			case VALUE:
				// A text value becomes a Sound.Ref built from that text.
				sound = new Sound.Ref(((JMValue) cfg).asText());
				break;
			case OBJECT:
				JMObject<JMNode> cfgSound = JMM.toObject(cfg);
				// The type defaults to "frame" when the object has none.
				String type = cfgSound.getString("type", "frame");
				sound = createSound(type);
				sound.setup(cfgSound);
				break;
			default:
				// Arrays and other node kinds are logged and replaced by Sound.Silence instead of
				// throwing.
				logger.error("Can't create sound, use Silence. Config: " + cfg);
				sound = new Sound.Silence();
		}
		return sound;
	}

	/**
	 * Gets the map with sounds from AudioConfig
	 */
	public static Map<String, Sound> getSoundMap() {
		return getConfig().getSoundMap();
	}

	public static void stop(Sound... sound) {
		if (sound.length == 0) {
			return;
		}
		for (Sound s : sound) {
			s.stop();
		}
	}

	// ---------- SOUND PIPES ----------

	public static void registerPipe(String id, SoundPipe pipe) {
		// Replaces any pipe already registered under the same id.
		pipes.put(id, pipe);
	}

	@SuppressWarnings("unchecked")
	public static <T extends SoundPipe> T getPipe(String id) {
		// Unchecked cast; returns null for an unknown id.
		return (T) pipes.get(id);
	}

	// ---------- AUDIO LOADING and PREPARING ----------

	/**
	 * Counts a ready pool; runs the ready handlers once all pools are ready
	 */
	public static void poolReady(AudioPool.IDENTITY pool) {
		readyPools++;
		logger.debug("Ready Pools: " + readyPools + " Total: " + getPools().size());
		// With 3 pools, the third call runs onReady. A fourth call passes the test again, but the
		// handler list is already empty, so it only logs. With zero pools, the first call
		// triggers.
		if (readyPools >= getPools().size()) {
			onReady();
		}
	}

	public static void setOnReadyHandler(Runnable onReadyHandler) {
		// The counter is not reset after readiness, so a handler added later runs at the next
		// poolReady call rather than immediately.
		onReady.add(onReadyHandler);
	}

	private static void onReady() {
		logger.debug("Audio pools ready");

		if (!onReady.isEmpty()) {
			for (Runnable readyHandler : onReady) {
				// Each handler is deferred through runLater, and the list is cleared afterwards so
				// each handler runs once.
				Project.runLater(readyHandler);
			}
			onReady.clear();
		}
	}

	public static boolean isLoadable() {
		// Both the global AUDIO flag and loadable must hold.
		return Flag.AUDIO.isActive() && loadable;
	}

	public static void setLoadable(boolean value) {
		loadable = value;
	}

	/**
	 * Calls every {@link AudioPool#prepare()}
	 */
	public static void load() {
		// With the AUDIO flag off, nothing is prepared.
		if (!Flag.AUDIO.isActive()) {
			return;
		}

		// in case not loaded yet
		if (!loadable) {
			// The flag is set before preparing, so a second call, even one made during
			// preparation, does nothing. If AUDIO_LOADABLE was active at class load, loadable
			// starts true and load() prepares nothing.
			loadable = true;

			logger.debug("Audio.load, prepare pools");
			for (AudioPool pool : getPools()) {
				pool.prepare();
			}
		}
	}

}
