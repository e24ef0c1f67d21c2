package com.bralevo.game.activity;

import com.bralevo.game.view.View;

import java.util.Map;

import playn.core.util.Clock;

/**
 * Interface of 2D GUI manager
 */
public interface Stage {

	void update(Clock clock);
	void paint(Clock clock);

	/**
	 * Activate scene.
	 * If scene was activated already it does nothing.
	 *
	 * @param sceneClass scene ID to activate.
	 */
	void activate(Class<? extends Scene<?>> sceneClass);

	/**
	 * The live cache map, keyed by scene class. Changes to it affect the stage.
	 */
	Map<Class<? extends Scene<?>>, Scene<?>> scenes();

	Scene<?> current();

	<T extends View> void register(Class<? extends Scene<?>> sceneClass, Class<? extends T> viewClass);

	/**
	 * Rebuilds the current scene. reset() clears everything, while clearCache() leaves the current
	 * scene active.
	 */
	void reload();

	void reset();
	void clearCache();
}
