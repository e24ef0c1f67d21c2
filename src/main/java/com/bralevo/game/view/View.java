/*
 * Contract for a view: each one exposes the root widget of its scene.
 */
package com.bralevo.game.view;

import com.bralevo.game.widget.ParentWidget;

public interface View {

    /**
     * @return root widget
     */
    public ParentWidget rootPanel();
}
