package com.bralevo.ngm.uicore.stage.views;

import com.bralevo.ngm.uicore.stage.Scene;

/**
 * Implements a view interface over the widgets of a scene.
 */
public interface ViewBinder {

    <T extends View> T bind(Class<T> viewClass, Scene<T> scene);
}
