package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.widget.parents.Region;

/**
 * The base of the interactive widgets (buttons, labels, inputs): a region that takes
 * interactions.
 */
public abstract class Control extends Region {

    protected Control() {
        setInteractive(true);
    }
}
