/*
 * Password input with no view of its own. Clicks open the native popup through the base class,
 * using the PASSWORD popup configuration that is set on the widget when it attaches. Its value,
 * editable and placeholder members do nothing, so the edited text lives only in the widget.
 */
package com.bralevo.game.platform;

import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.input.NativePopupConfiguration;
import com.bralevo.game.widget.controls.input.UITextInput;

/**
 * Password input that is edited through the native popup in password mode.
 */
public class PasswordBox extends AbstractPlatformInput {

    @Override
    public void setParent(UITextInput parent) {
        super.setParent(parent);
        // Runs after super.setParent has stored the parent and registered the click handler. The
        // configuration is read only when the popup opens, so it is in place by the first click.
        // It replaces any configuration the widget already had.
        this.parent.setNativePopupConfiguration(NativePopupConfiguration.PASSWORD);
    }

    @Override
    public void show(UITextInput parent) { }

    @Override
    public void hide() { }

    @Override
    public void syncBounds(UITextInput parent) { }

    @Override
    public void setTextFormat(TextFormat format) { }

    @Override
    public void setPlaceHolder(Text text) { }

    @Override
    public void setPlaceHolderValue(String text) { }

    @Override
    public void setPlaceHolderFormat(TextFormat format) { }

    @Override
    public boolean canDrawText() {
        return true;
    }

    @Override
    public void setEditable(boolean editable) { }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setValue(String value) { }

    @Override
    public String getValue() {
        return null;
    }
}
