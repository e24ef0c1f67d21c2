/*
 * Creates the stub widgets: text fields, text areas, web views and videos. Each call returns a new
 * instance and nothing is cached, so two calls never share a widget. The web view and the video
 * get the native control they are created for.
 */
package com.bralevo.ngm.uicore.platform.stub.widgets;

import com.bralevo.ngm.uicore.platform.widgets.PlatformInput;
import com.bralevo.ngm.uicore.platform.widgets.PlatformVideo;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWebView;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;

public class PlatformWidgetsStub implements PlatformWidgets {

    @Override
    public PlatformInput getTextField() {
        return new PlatformInputStub();
    }

    /**
     * Text areas and text fields are the same PlatformInputStub type, with no difference between
     * single-line and multi-line input.
     */
    @Override
    public PlatformInput getTextArea() {
        return new PlatformInputStub();
    }

    @Override
    public PlatformWebView createWebView(NativeControl owner) {
        return new PlatformWebViewStub(owner);
    }

    @Override
    public PlatformVideo createVideo(NativeControl owner) {
        return new PlatformVideoStub(owner);
    }

}
