/*
 * Maps each widget class to one IBuilderWidget, held in a singleton created on the first
 * getInstance() call. Registering a class again replaces its builder.
 */
package com.bralevo.game.widget.common;

import com.bralevo.game.widget.IBuilderWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of widget builders by widget type.
 */
public class BuilderContainer {
	private static BuilderContainer instance;
	private final Map<Class, IBuilderWidget> container;

	private BuilderContainer() {
		container = new HashMap<Class, IBuilderWidget>();
	}

	public static BuilderContainer getInstance() {
		if (instance == null) {
			instance = new BuilderContainer();
		}
		return instance;
	}

	public void registreBuilder(Class type, IBuilderWidget builder) {
		container.put(type, builder);
	}

	/**
	 * Throws a RuntimeException naming the class if none is registered, so the result is never
	 * null.
	 */
	public IBuilderWidget getBuilderWidget(Class type) {
		IBuilderWidget builder = container.get(type);
		if (builder == null) {
			throw new RuntimeException("Can't find builder for " + type.getName());
		}
		return builder;
	}
}
