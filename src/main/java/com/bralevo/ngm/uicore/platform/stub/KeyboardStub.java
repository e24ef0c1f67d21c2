/*
 * A keyboard that reports no hardware keyboard and answers text prompts at once.
 */
package com.bralevo.ngm.uicore.platform.stub;

import playn.core.Keyboard;
import playn.core.KeyboardImpl;
import playn.core.util.Callback;

public class KeyboardStub extends KeyboardImpl {

    public KeyboardStub() {
    }

    @Override
    public boolean hasHardwareKeyboard() {
        return false;
    }

    @Override
    public void getText(Keyboard.TextType textType, String label, String initVal,
                        String toggleLabel, String clearLabel, Callback<String> callback) {
        // Completes synchronously with an empty string and ignores the labels and initial value,
        // so the caller's callback runs before getText returns.
        callback.onSuccess("");
    }
}
