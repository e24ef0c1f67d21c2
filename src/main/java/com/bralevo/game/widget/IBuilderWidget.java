package com.bralevo.game.widget;

import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

/**
 * <b>For internal usage of the framework.</b><br>
 * 
 * IBuilderWidget is an interface for creators or builders of a specific type of {@link IWidget}.
 * 
 **/
public interface IBuilderWidget<E extends IWidget> {

	/**
	 * Builds a widget from the UI object; the second variant also receives the Jmm model.
	 */
	E build(UIObject uiObject);

	E build(UIObject uiObject, Jmm jmm);

	/**
	 * Returns the type extending {@link UIObject} that this builder handles.
	 **/
	Class<? extends UIObject> getType();

}
