/*
 * Wraps a built root widget in an object that implements the given view type.
 */
package com.bralevo.game.view;

import com.bralevo.game.widget.ParentWidget;

public interface UIBinder {

    public <V extends View> V bind(Class<V> view, ParentWidget rootPanel);
}
