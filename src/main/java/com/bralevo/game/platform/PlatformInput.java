/*
 * Contract between a UITextInput widget and its platform editor: showing and hiding an editing
 * surface, syncing bounds, text and placeholder formatting, the native popup, and value access
 * through TakesValue.
 */
package com.bralevo.game.platform;

import com.bralevo.game.common.Editable;
import com.bralevo.game.widget.common.TakesValue;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.input.UITextInput;

import playn.core.util.Callback;

public interface PlatformInput extends Editable, TakesValue<String> {

    void show(UITextInput parent);

    void hide();

    void syncBounds(UITextInput parent);

    void setTextFormat(TextFormat format);

    void setPlaceHolder(Text text);

    void setPlaceHolderValue(String value);

    void setPlaceHolderFormat(TextFormat format);

    /**
     * The popup-only inputs shown here return true. The Android EditText input returns false.
     */
    boolean canDrawText();

    void setParent(UITextInput parent);

    void showNativePopup();

    void showNativePopup(Callback<String> callback);
}
