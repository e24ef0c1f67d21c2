/*
 * Contract for a platform text input that is shown for a TextInput, kept in line with its bounds,
 * and reports its value and password mode.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import com.bralevo.ngm.uicore.widget.controls.input.TextInput;

public interface PlatformInput {

    String getValue();

    void show(TextInput parent);

    void hide();

    void syncBounds(TextInput parent);

    boolean isPassword();

    void setPassword(boolean password);
}
