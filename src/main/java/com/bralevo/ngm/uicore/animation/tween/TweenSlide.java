/*
 * Slides a widget in or out along a direction by animating its transform translation, while
 * clipping the widget to its graphic bounds. onInit records the current translation and the
 * bounds, computes start and end offsets of one full widget width or height, and adds a size
 * listener that refreshes the bounds while the tween runs. onApply interpolates the translation
 * and clip for each frame, and onFinish removes the listener and can clear the clip. All of these
 * steps share state through fields, so onInit has to run before onApply.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.paint.MarkerPainter;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.widget.PaintDebug;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.binding.Observable;
import com.bralevo.utils.binding.listeners.InvalidationListener;

/**
 * Slides widget in/out
 */
public class TweenSlide extends TweenAnimation.One {

    public static enum Mode {

        SHOW, HIDE
    }
    /**
     * The widget's potential graphic bounds, enlarged to at least its width and height; replaced
     * by each getGB call.
     */
    private Bounds gb;
    private Dir dir = Dir.S;
    private Mode mode = Mode.HIDE;
    private Widget widget;
    /**
     * Translation at init time; the clip is positioned relative to it.
     */
    private float oy;
    private float ox;
    private float startTx;
    private float startTy;
    private float endTx;
    private float endTy;
    /**
     * When true, onFinish removes the clip; otherwise the clip from the last frame stays on the
     * widget.
     */
    private boolean resetClip = false;
    private float width = 0;
    private float height = 0;
    private float cx;
    private float cy;
    private float cw;
    private float ch;
    private InvalidationListener sizeListener;
    private Widget sizeWidget;

    @Override
    public TweenSlide copy() {
        return new TweenSlide().setProto(this);
    }

    /**
     * Only mode, direction and clip reset are copied; bounds, offsets and the listener are runtime
     * state that onInit rebuilds.
     */
    protected <T extends TweenSlide> T setProto(TweenSlide proto) {
        super.setProto(proto);
        setMode(proto.getMode());
        setDir(proto.getDir());
        setResetClip(proto.isResetClip());

        return (T) this;
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("dir")) {
            setDir(Dir.parse(cfg.getString("dir"), Dir.S));
        }
        if (cfg.contains("mode")) {
            setMode(JMM.enumVal(cfg.getValue("mode"), Mode.class, mode));
        }
        if (cfg.contains("clip.reset")) {
            setResetClip(cfg.getBoolean("clip.reset"));
        }
    }

    public boolean isResetClip() {
        return resetClip;
    }

    public void setResetClip(boolean resetClip) {
        this.resetClip = resetClip;
    }

    @Override
    protected float multiplier() {
        return 0;
    }

    public TweenSlide() {
    }

    public Dir getDir() {
        return dir;
    }

    public void setDir(Dir dir) {
        this.dir = dir;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    protected boolean isShow() {
        return mode == Mode.SHOW;
    }

    /**
     * Sets widget, gb, width and height as side effects. The max calls keep the bounds at least as
     * large as the widget: bounds of 80x40 on a 100x30 widget become 100x40.
     */
    private void getGB() {
        widget = getWidget();
        gb = widget.getGraphicBounds(Widget.GBType.POTENTIAL);
        width = widget.width();
        height = widget.height();
        gb.setSize(Math.max(gb.width(), width), Math.max(gb.height(), height));
    }

    @Override
    protected void onInit(final Animation.One animation, float time) {
        getGB();
        // Any listener from an earlier run is detached first, so a restarted tween does not leave
        // one on the previous widget.
        removeSizeListener();
        sizeListener = new InvalidationListener() {
            @Override
            public void invalidated(Observable observable) {
                getGB();
            }
        };
        // The widget is remembered here so that removeSizeListener detaches from the same widget
        // it attached to.
        sizeWidget = widget;
        widget.sizeProperty().addListener(sizeListener);
        oy = transform().ty();
        ox = transform().tx();

        startTx = endTx = ox;
        startTy = endTy = oy;
        float dx = 0, dy = 0;
        // Offsets are one full widget size, negative for down and right. If a direction reports
        // both up and down, the later check wins.
        if (dir.hasUp()) {
            dy = height;
        }
        if (dir.hasDown()) {
            dy = -height;
        }
        if (dir.hasLeft()) {
            dx = width;
        }
        if (dir.hasRight()) {
            dx = -width;
        }
        // SHOW starts displaced and ends at the original position; HIDE starts at the original and
        // moves the opposite way. Example with HIDE, hasDown, height 50 and oy 0: dy is -50 and
        // endTy is 50, so ty runs from 0 to 50.
        if (isShow()) {
            startTx += dx;
            startTy += dy;
        } else {
            endTx -= dx;
            endTy -= dy;
        }
    }

    @Override
    protected void onApply(float value) {
        // Linear interpolation from start to end: with start 0, end 50 and value 0.4, the offset
        // is 20.
        float dx = (endTx - startTx) * value + startTx;
        float dy = (endTy - startTy) * value + startTy;
        // The clip is shifted by ox - dx, which is opposite to the slide so far. With ox 0 and dx
        // 20, its x is gb.minX() - 20.
        cx = ox - dx + gb.minX();
        cy = oy - dy + gb.minY();
        cw = gb.width();
        ch = gb.height();

        // gb is read here without a null check, so onInit must have run.
        transform().setTranslation(dx, dy);
        getWidget().setClip(cx, cy, cw, ch);

    }

    @Override
    protected void onFinish(Animation.One animation, float time) {
        removeSizeListener();
        if (isResetClip()) {
            getWidget().setClip(null);
        }
    }

    /**
     * When no listener is registered, no widget is touched. Both fields are cleared in every case.
     */
    private void removeSizeListener() {
        if (sizeListener != null && sizeWidget != null) {
            sizeWidget.sizeProperty().removeListener(sizeListener);
        }
        sizeListener = null;
        sizeWidget = null;
    }

    /**
     * Debug painter that draws a marker cross over the clip rectangle recorded by the latest
     * onApply.
     */
    class PD extends PaintDebug {

        public void paint(G2D g2d, Widget w) {
            super.paint(g2d, w);
            // opaque green
            MarkerPainter.cross(g2d, cx, cy, cw, ch, -16711936, 2f);
        }
    }
}
