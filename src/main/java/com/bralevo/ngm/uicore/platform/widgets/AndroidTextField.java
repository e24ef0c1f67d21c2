/*
 * Single-line input that scrolls sideways instead of wrapping and can mask its text as a password.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import android.text.InputType;

import playn.android.GameActivity;

public class AndroidTextField extends AndroidInput {

    public AndroidTextField(GameActivity activity) {
        super(activity);
    }

    @Override
    void setParameters() {
        edit.setSingleLine(true);
        edit.setHorizontallyScrolling(true);
    }

    @Override
    public boolean isPassword() {
        // Password mode is read from the edit view's input type flags; before the edit view exists
        // this reports false.
        return edit != null && (edit.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
    }

    @Override
    public void setPassword(final boolean password) {
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {

                // Resetting to plain text first clears any earlier password flag, so passing false
                // turns masking off again.
                edit.setInputType(InputType.TYPE_CLASS_TEXT);
                if (password) {
                    edit.setInputType(edit.getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

            }

        });
    }

}
