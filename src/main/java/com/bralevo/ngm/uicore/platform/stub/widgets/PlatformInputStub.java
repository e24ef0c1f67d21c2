/*
 * A text input that holds no state: getValue always returns an empty string and isPassword always
 * returns false, even after setPassword(true). Showing, hiding and bounds sync do nothing.
 */
package com.bralevo.ngm.uicore.platform.stub.widgets;

import com.bralevo.ngm.uicore.platform.widgets.PlatformInput;
import com.bralevo.ngm.uicore.widget.controls.input.TextInput;

public class PlatformInputStub implements PlatformInput {

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public void show(TextInput parent) {
    }

    @Override
    public void hide() {
    }

    @Override
    public void syncBounds(TextInput parent) {
    }

    @Override
    public void setPassword(boolean password) {
    }

    @Override
    public boolean isPassword() {
        return false;
    }

}
