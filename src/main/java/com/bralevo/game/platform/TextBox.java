/*
 * Plain text input with no native view. Every member is empty or returns a constant, so editing
 * happens only through the native popup that the base class opens on click, and the result is
 * written to the widget.
 */
package com.bralevo.game.platform;

import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.input.UITextInput;

/**
 * Plain text input that is edited through the native popup.
 */
public class TextBox extends AbstractPlatformInput {

    @Override
    public void syncBounds(UITextInput parent) { }

    @Override
    public void setEditable(boolean flag) { }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setPlaceHolder(Text text) { }

    @Override
    public void setPlaceHolderValue(String text) { }

    @Override
    public void setPlaceHolderFormat(TextFormat format) { }

    @Override
    public void setTextFormat(TextFormat format) { }

    @Override
    public void show(UITextInput parent) { }

    @Override
    public void hide() { }

    @Override
    public void setValue(String value) { }

    @Override
    public String getValue() {
        // Returns null rather than text, because the popup reads and writes the widget's value,
        // not this one.
        return null;
    }

    @Override
    public boolean canDrawText() {
        return true;
    }

}
