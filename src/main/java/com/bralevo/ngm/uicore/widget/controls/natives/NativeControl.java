package com.bralevo.ngm.uicore.widget.controls.natives;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidget;
import com.bralevo.ngm.uicore.widget.parents.Region;

/**
 * A region shown by a native platform widget (a video, a web view) laid over the game: the
 * native widget follows the region's size, transform and visibility.
 */
public abstract class NativeControl extends Region {

    private PlatformWidget platformWidget;

    /** The native widget of this control, created once. */
    protected abstract PlatformWidget createPlatformWidget();

    public PlatformWidget getPlatformWidget() {
        if (platformWidget == null) {
            platformWidget = createPlatformWidget();
            platformWidget.setSize(width(), height());
        }
        return platformWidget;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (!visible && platformWidget != null) {
            platformWidget.hide();
        }
    }

    @Override
    protected void onResize() {
        super.onResize();
        if (platformWidget != null) {
            platformWidget.setSize(width(), height());
        }
    }

    /** Places the native widget where the region is painted and shows it. */
    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        PlatformWidget w = getPlatformWidget();
        w.setTransform(g2d.getTransform());
        if (!w.isVisible()) {
            w.show();
        }
    }

    @Override
    public void destroy() {
        if (platformWidget != null) {
            platformWidget.destroy();
            platformWidget = null;
        }
        super.destroy();
    }
}
