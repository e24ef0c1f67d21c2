/*
 * Keeps one content widget in the pane, with one SwipeController bound to that widget and to the
 * pane's orientation. Setting the content swaps the child and replaces the controller, and setting
 * the orientation also updates the current controller.
 */
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.SwipeController;
import com.bralevo.ui.device.Orientation;

/**
 * A pane holding one content widget that the user drags, wheels or keys along the pane's
 * orientation (through a {@link SwipeController}).
 */
public class SwipePanel extends Pane {

    /**
     * This default is passed to every controller that setContent creates until setOrientation
     * changes it.
     */
    private Orientation orientation = Orientation.LANDSCAPE;
    private Widget content;
    private SwipeController controller;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        if (controller != null) {
            controller.setOrientation(orientation);
        }
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public Widget getContent() {
        return content;
    }

    public void setContent(Widget content) {
        // The old controller is unregistered before a new one is made, so only the newest stays
        // registered for this panel.
        if (controller != null) {
            controller.unregister();
        }
        if (this.content != null) {
            removeChildren(this.content);
        }
        this.content = content;
        addChildren(content);
        controller = new SwipeController(this, content, orientation);
        controller.register();
    }
}
