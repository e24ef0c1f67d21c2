/*
 * Paints its root only when a layout is pending or a repaint has been flagged, and clears the flag
 * after each paint. The flag is raised on show, on hide, and on every stage size change. The size
 * listener is attached in onShow and detached in onHide, so resizes only count while the scene is
 * shown.
 */
package com.bralevo.ngm.uicore.stage;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.listeners.InvalidationListener;

import playn.core.util.Clock;

/**
 * Background scene that repaints only when its layout or the stage size changes.
 *
 * @param <T> view type
 */
public class BackScene<T extends View> extends Scene<T> {

    /**
     * Starts true so the first paint after creation always draws.
     */
    protected boolean needRepaint = true;

    private InvalidationListener sizeListener = new InvalidationListener() {
        @Override
        public void invalidated(Observable source) {
            needRepaint = true;
        }
    };


    @Override
    public void init() {
        super.init();

        if (root().getId() == null) {
            root().setId("backstage-scene");
        }
    }


    /**
     * Repaint if needed
     */
    @Override
    public void paint(G2D g2d, Clock clock) {
        if (isActive() && root().isVisible()) {
            // Skipping here avoids repainting an unchanged background every frame.
            if (root().isNeedsLayout() || needRepaint) {
                applyLayout();
                // The repaint is wrapped in start and finish on the G2D.
                g2d.start();
                root().repaint(g2d);
                g2d.finish();
                needRepaint = false;
            }
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        needRepaint = true;
        // The same listener instance is removed in onHide.
        Stage.sizeProperty().addListener(sizeListener);
    }

    @Override
    public void onHide() {
        super.onHide();
        needRepaint = true;
        Stage.sizeProperty().removeListener(sizeListener);
    }
}
