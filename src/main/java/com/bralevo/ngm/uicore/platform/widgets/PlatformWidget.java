/*
 * Contract for a native view shown over the game scene, tied to its owning control and placed and
 * sized by the caller.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;

import playn.core.InternalTransform;

public interface PlatformWidget {
    NativeControl getOwner();

    void show();

    void hide();

    boolean isVisible();

    void destroy();

    void setSize(float width, float height);

    void setTransform(InternalTransform transform);
}
