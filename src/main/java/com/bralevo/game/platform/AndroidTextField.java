/*
 * Android input configured as a single-line, horizontally scrolling EditText.
 */
package com.bralevo.game.platform;

import playn.android.GameActivity;

@Deprecated
public class AndroidTextField extends AndroidInput {
    public AndroidTextField(GameActivity activity) {
        super(activity);
    }

    @Override
    void setParameters() {
        edit.setSingleLine(true);
        edit.setHorizontallyScrolling(true);
    }
}
