package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.utils.binding.properties.BooleanProperty;

/**
 * A panel that opens (expanded) and closes (minimized), and fades out (hide) and in (show) over
 * a duration. Its animation handler hears each opening and closing.
 */
public class ReversePanel extends Pane {

    private final BooleanProperty expanded = new BooleanProperty(false);
    private Animation animation = new Animation.Noop();

    public BooleanProperty expandedProperty() {
        return expanded;
    }

    public boolean isExpanded() {
        return expanded.get();
    }

    public void expand() {
        setExpanded(true);
    }

    public void minimize() {
        setExpanded(false);
    }

    protected void setExpanded(boolean value) {
        AnimationHandler handler = getAnimationHandler();
        if (handler != null) {
            handler.onStart();
        }
        expanded.set(value);
        // the handler may have been replaced by its own start
        handler = getAnimationHandler();
        if (handler != null) {
            handler.onEnd();
        }
    }

    /** Fades the panel out over the duration, then hides it; the callback runs at the end. */
    public void hide(int duration, final Runnable callback) {
        stopAnimation();
        animation = new Animation.Sequence(new SFX.Alpha(this).from(getOpacity()).to(0).in(duration), new Animation.Action() {
            @Override
            public void run() {
                setVisible(false);
                setOpacity(1);
                if (callback != null) {
                    callback.run();
                }
            }
        });
        animation.start();
    }

    /** Shows the panel and fades it in over the duration; the callback runs at the end. */
    public void show(int duration, final Runnable callback) {
        stopAnimation();
        setOpacity(0);
        setVisible(true);
        animation = new Animation.Sequence(new SFX.Alpha(this).from(0).to(1).in(duration), new Animation.Action() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        animation.start();
    }

    public void stopAnimation() {
        animation.stop();
        setOpacity(1);
    }

    /** The child of the given id, or null. */
    protected Widget child(String id) {
        return lookup(id);
    }
}
