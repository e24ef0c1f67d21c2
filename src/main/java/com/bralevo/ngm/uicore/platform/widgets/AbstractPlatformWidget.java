/*
 * Base for platform widgets that keeps the native control given at construction and returns it
 * from getOwner, leaving the rest of the widget behaviour to subclasses.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;

public abstract class AbstractPlatformWidget implements PlatformWidget {

    private final NativeControl owner;

    protected AbstractPlatformWidget(NativeControl owner) {
        this.owner = owner;
    }

    @Override
    public NativeControl getOwner() {
        return owner;
    }

}
