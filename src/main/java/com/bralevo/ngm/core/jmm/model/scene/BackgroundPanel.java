/*
 * Deprecated Panel with no state of its own, built unclipped through Panel's two-argument
 * constructor.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import java.util.List;

/**
 * Background panel
 */
@Deprecated
public class BackgroundPanel extends Panel {

    public BackgroundPanel(List<UIObject> children, UIObject obj) {
        super(children, obj);
    }

}
