/*
 * Android factory for platform widgets. Text inputs are created on first request and cached, so
 * later calls return the same text field or text area. Each video or web view request builds a new
 * control with its own overlay layout, tied to the given owner.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;

import playn.android.GameActivity;

public class AndroidWidgets implements PlatformWidgets {

    private GameActivity activity;
    private PlatformInput textField;
    private PlatformInput textArea;

    public AndroidWidgets(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public PlatformInput getTextField() {
        if (textField == null) {
            textField = new AndroidTextField(activity);
        }
        return textField;
    }

    @Override
    public PlatformInput getTextArea() {
        if (textArea == null) {
            textArea = new AndroidTextArea(activity);
        }
        return textArea;
    }

    @Override
    public PlatformVideo createVideo(NativeControl owner) {
        return new AndroidVideo(activity, owner);
    }

    @Override
    public PlatformWebView createWebView(NativeControl owner) {
        return new AndroidWebView(activity, owner);
    }

}
