package com.bralevo.ngm.uicore.widget.controls.natives;

import com.bralevo.ngm.uicore.platform.widgets.PlatformWebView;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidget;
import com.bralevo.ngm.uicore.project.Widgets;

/**
 * A web page laid over the game: the platform's web view in the region's place.
 */
public class WebView extends NativeControl {

    @Override
    protected PlatformWidget createPlatformWidget() {
        return Widgets.platform().createWebView(this);
    }

    public PlatformWebView getWebView() {
        return (PlatformWebView) getPlatformWidget();
    }
}
