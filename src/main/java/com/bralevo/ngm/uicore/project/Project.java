package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.platform.PlatformToolkit;
import com.bralevo.ngm.uicore.platform.device.features.HID;
import com.bralevo.ngm.uicore.utils.log.PlayNLog;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.JavaTimer;
import com.bralevo.utils.timer.SyntheticTimer;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playn.core.PlayN;

/**
 * Static access to the running project: its game core and client, the configuration of the loaded
 * module, the start arguments, the game clock and timers, and the frame tick. The game core binds
 * itself here when it is created and ticks the project on every frame.
 */
public final class Project {

	/**
	 * Called on every frame the project is not paused, with the frame's time in milliseconds.
	 */
	public interface TickHandler {
		void tick(int deltaMs);
	}

	/**
	 * Named values an expression may use (see the evaluator).
	 */
	public interface Variables {
		boolean contains(String name);

		<T> T getVariable(String name, T defValue);

		String getString(String name);

		Float getFloat(String name);
	}

	private static GameCore gameCore;
	private static GameClient gameClient;

	private static JMObject<JMNode> config = new JMBasicObject<>();
	private static JMObject<JMNode> buildInfo = new JMBasicObject<>();
	private static final Map<String, String> args = new HashMap<>();

	private static final List<TickHandler> tickHandlers = new ArrayList<>();
	private static final List<Runnable> later = new ArrayList<>();

	private static final SyntheticTimer timer = new SyntheticTimer() {
		@Override
		public double now() {
			return PlayN.currentTime();
		}
	};
	private static Timer background;

	private static boolean paused;

	private Project() {
	}

	// --- binding ---

	/**
	 * Binds the game core and its client. Events start on the device's input.
	 */
	public static void init(GameCore core, GameClient client) {
		gameCore = core;
		gameClient = client;
		HID hid = Device.getHandler() != null ? Device.getFeature(HID.class) : null;
		if (hid != null) {
			Events.init(hid);
		}
	}

	public static GameCore getGameCore() {
		return gameCore;
	}

	public static GameClient getGameClient() {
		return gameClient;
	}

	public static PlatformToolkit getToolkit() {
		return gameClient.getToolkit();
	}

	/**
	 * Installs the PlayN log factory unless a logger is already set up.
	 */
	public static void initLogger() {
		if (!Logger.isLogFactoryInitialized()) {
			Logger.init(PlayNLog.factory());
		}
	}

	// --- configuration ---

	/**
	 * Takes the merged configuration of the loaded module.
	 */
	public static void setup(JMObject<JMNode> cfg) {
		config = cfg != null ? cfg : new JMBasicObject<JMNode>();
		Modules.init();
	}

	public static JMObject<JMNode> config() {
		return config;
	}

	public static JMNode config(String key) {
		return config.get(key);
	}

	/**
	 * The node at a slash-separated path of the configuration, e.g. "resources/external"; null when
	 * a step is missing.
	 */
	@SuppressWarnings("unchecked")
	public static JMNode jmm(String path) {
		JMNode node = config;
		// "#ui/main": a leading '#' names the project configuration itself
		if (path.startsWith("#")) {
			path = path.substring(1);
		}
		for (String step : path.split("/")) {
			if (step.isEmpty()) {
				continue;
			}
			if (!(node instanceof JMObject) || node instanceof JMNull) {
				return null;
			}
			node = ((JMObject<JMNode>) node).get(step);
		}
		return node;
	}

	public static JMObject<JMNode> buildInfo() {
		return buildInfo;
	}

	public static void setBuildInfo(JMObject<JMNode> info) {
		buildInfo = info != null ? info : new JMBasicObject<JMNode>();
	}

	// --- arguments ---

	public static void setArgument(String key, String value) {
		args.put(key, value);
		Flag.invalidateCaches();
	}

	public static boolean hasArg(String key) {
		return args.containsKey(key);
	}

	/**
	 * The argument as a text value; JMNull when it was not given.
	 */
	public static JMValue arg(String key) {
		String value = args.get(key);
		return value != null ? new JMText(value) : JMNull.NULL;
	}

	// --- time ---

	public static SyntheticTimer timer() {
		return timer;
	}

	public static double now() {
		return timer.now();
	}

	public static boolean isPaused() {
		return paused;
	}

	public static void pause() {
		paused = true;
	}

	public static void resume() {
		paused = false;
	}

	/**
	 * Runs action on the next frame.
	 */
	public static void runLater(Runnable action) {
		synchronized (later) {
			later.add(action);
		}
	}

	/**
	 * Runs action on a frame after millis of game time.
	 */
	public static Timer.Handle runAfter(int millis, Runnable action) {
		return timer.after(millis, action);
	}

	/**
	 * Runs action every millis of game time, on a frame.
	 */
	public static Timer.Handle runEvery(int millis, Runnable action) {
		return timer.every(millis, action);
	}

	/**
	 * Runs action after millis on a background thread, also while the game is paused.
	 */
	public static Timer.Handle runAfterInBackground(int millis, Runnable action) {
		if (background == null) {
			background = new JavaTimer();
		}
		return background.after(millis, action);
	}

	public static void addTickHandler(TickHandler handler) {
		tickHandlers.add(handler);
	}

	public static void removeTickHandler(TickHandler handler) {
		tickHandlers.remove(handler);
	}

	/**
	 * One frame: the timers, the actions queued with runLater, the tick handlers, then the queued
	 * interactions. Nothing but the interactions moves while paused.
	 */
	public static void tick(int deltaMs) {
		if (!paused) {
			timer.update();
			List<Runnable> now;
			synchronized (later) {
				now = new ArrayList<>(later);
				later.clear();
			}
			for (Runnable r : now) {
				r.run();
			}
			for (TickHandler h : new ArrayList<>(tickHandlers)) {
				h.tick(deltaMs);
			}
		}
		if (Events.getEventManager() != null) {
			Events.tick();
		}
	}

	/**
	 * Drops what the project holds for a game that shuts down.
	 */
	public static void reset() {
		synchronized (later) {
			later.clear();
		}
		timer.clear();
		tickHandlers.clear();
		com.bralevo.ngm.uicore.animation.Animator.reset();
		if (Events.getEventManager() != null) {
			Events.reset();
		}
		Audio.reset();
		Resources.reset();
		Widgets.reset();
		Stage.show(null);
		Scenes.reset();
		gameCore = null;
		gameClient = null;
		paused = false;
	}
}
