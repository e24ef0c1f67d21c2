package com.bralevo.ngm.uicore.platform.stub.widgets;

import com.bralevo.ngm.uicore.media.MediaPlayer;
import com.bralevo.ngm.uicore.platform.widgets.AbstractPlatformWidget;
import com.bralevo.ngm.uicore.platform.widgets.PlatformVideo;
import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;

import playn.core.InternalTransform;

/**
 * A video widget of the stub platform: it shows nothing and has no player.
 */
public class PlatformVideoStub extends AbstractPlatformWidget implements PlatformVideo {

    private boolean visible;

    protected PlatformVideoStub(NativeControl owner) {
        super(owner);
    }

    /** The stub platform plays no video: there is no player. */
    @Override
    public MediaPlayer getMediaPlayer() {
        return null;
    }

    @Override
    public void show() {
        visible = true;
    }

    @Override
    public void hide() {
        visible = false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void destroy() {
        visible = false;
    }

    @Override
    public void setSize(float width, float height) {
    }

    @Override
    public void setTransform(InternalTransform transform) {
    }
}
