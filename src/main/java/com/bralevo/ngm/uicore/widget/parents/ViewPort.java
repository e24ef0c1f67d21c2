/*
 * A pane whose layout is positioned from a base size held in a ViewPortLayout, with its aspect
 * ratio derived from that base as width divided by height. Changing the base through any setter
 * requests a new layout directly; changes made straight on the property request one only after
 * baseProperty() has attached its listener.
 */
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.widget.layouts.ViewPortLayout;
import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.listeners.InvalidationListener;

public class ViewPort extends Pane {
    private boolean listeningBase;

    public ViewPort() {
        setAspectRatio(-1f);
        setLayout(new ViewPortLayout());
    }

    @Override
    public Float computeAspectRatio() {
        IPoint2D base = getBase();
        return base.x() / base.y();
    }

    @Override
    protected ViewPortLayout getLayout() {
        return (ViewPortLayout) super.getLayout();
    }

    /**
     * The listener is attached on the first call only, and the flag stops repeated calls from
     * stacking listeners on the shared layout property.
     */
    public Point2DProperty baseProperty() {
        Point2DProperty base = getLayout().baseProperty();
        if (!listeningBase) {
            base.addListener(new InvalidationListener() {
                @Override
                public void invalidated(Observable observable) {
                    baseInvalidated();
                }
            });
            listeningBase = true;
        }
        return base;
    }

    public ViewPort setBase(float x, float y) {
        // The layout is invalidated here explicitly because the property listener may not have
        // been attached yet.
        getLayout().setBase(x, y);
        baseInvalidated();
        return this;
    }

    public ViewPort setBase(IPoint2D base) {
        return setBase(base.x(), base.y());
    }

    /**
     * Keeps the current base height and changes only the width, e.g. base 800x600 with
     * setBaseWidth(1024) becomes 1024x600.
     */
    public ViewPort setBaseWidth(float x) {
        return setBase(x, getBaseHeight());
    }

    public ViewPort setBaseHeight(float y) {
        return setBase(getBaseWidth(), y);
    }

    public IPoint2D getBase(IPoint2D dest) {
        return getLayout().getBase(dest);
    }

    public IPoint2D getBase() {
        return getLayout().getBase();
    }

    public float getBaseWidth() {
        return getBase().x();
    }

    public float getBaseHeight() {
        return getBase().y();
    }

    private void baseInvalidated() {
        requestLayout();
    }
}
