/*
 * Factory that supplies text inputs and creates video and web view controls for an owning control.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;

public interface PlatformWidgets {

    PlatformInput getTextField();

    PlatformInput getTextArea();

    PlatformVideo createVideo(NativeControl owner);

    PlatformWebView createWebView(NativeControl owner);
}
