/*
 * Android text field that takes the single-line setup from AndroidTextField and then switches the
 * EditText to the password input type.
 */
package com.bralevo.game.platform;

import android.text.InputType;

import playn.android.GameActivity;

public class AndroidPasswordField extends AndroidTextField {
    public AndroidPasswordField(GameActivity activity) {
        super(activity);
    }

    @Override
    void setParameters() {
        super.setParameters();
        // setParameters already runs on the UI thread, where runOnUiThread executes the action at
        // once, so the type is set before the view is added.
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }
}
