/*
 * Multi-line input whose edit view is set in setParameters to allow several lines and keep text
 * anchored to the top.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import android.view.Gravity;

import playn.android.GameActivity;

public class AndroidTextArea extends AndroidInput {

    public AndroidTextArea(GameActivity activity) {
        super(activity);
    }

    @Override
    void setParameters() {
        edit.setMultiLine(true);
        edit.setGravity(Gravity.TOP);
    }

}
