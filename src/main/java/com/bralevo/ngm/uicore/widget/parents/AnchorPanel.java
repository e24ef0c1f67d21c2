/*
 * Installs an AnchorLayout at construction; the two static setters forward to its anchor setters,
 * taking the anchors either as one string or as numbers.
 */
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;

/**
 * A pane keeping its children at their anchors ({@link AnchorLayout}).
 */
public class AnchorPanel extends Pane {

    public AnchorPanel() {
        setLayout(new AnchorLayout());
    }

    public static void setAnchors(Widget child, String anchors) {
        AnchorLayout.setAnchors(child, anchors);
    }

    public static void setAnchors(Widget child, Number... anchors) {
        AnchorLayout.setAnchors(child, anchors);
    }
}
