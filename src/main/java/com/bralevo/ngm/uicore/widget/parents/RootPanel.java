package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.stage.Scene;

/**
 * The root of a scene's widget tree; sized to the window by the scene.
 */
public class RootPanel extends Panel {

    private final Scene scene;

    public RootPanel(Scene scene) {
        this.scene = scene;
    }

    @Override
    protected Scene getOwnerScene() {
        return scene;
    }
}
