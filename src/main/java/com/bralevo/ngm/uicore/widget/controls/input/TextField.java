/*
 * Supplies the platform's text field as the input that TextInput shows over this widget while it
 * has the focus.
 */
package com.bralevo.ngm.uicore.widget.controls.input;

import com.bralevo.ngm.uicore.platform.widgets.PlatformInput;
import com.bralevo.ngm.uicore.project.Widgets;

/**
 * A one-line text input.
 */
public class TextField extends TextInput {

    @Override
    protected PlatformInput platformInput() {
        // TextInput calls this on each focus change and on each paint while editing.
        return Widgets.platform().getTextField();
    }
}
