/*
 * Creates scenes from a scene class and its built view, and resolves scene classes by name.
 */
package com.bralevo.game.activity;

import com.bralevo.game.view.View;

/**
 * Scene factory interface.
 */
public interface SceneFactory {

	Scene<?> create(Class<? extends Scene<?>> id, View view);

	Class<? extends Scene<?>> forName (String name);
}
