package com.bralevo.ngm.uicore.animation.sfx;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Widget tweens: a widget's translation (Translate) and opacity (Alpha), interpolated from a value
 * to a value over a duration.
 */
public class SFX {

    /** Moves the widget's translation from one point to another. */
    public static class Translate extends Animation.Two {

        public Translate(final Widget widget) {
            super(new Animation.ValueXY() {
                @Override
                public void set(IPoint2D value) {
                    widget.transform().setTranslation(value.x(), value.y());
                }
            });
        }
    }

    /** Fades the widget's opacity from one value to another. */
    public static class Alpha extends Animation.One {

        public Alpha(final Widget widget) {
            super(new Animation.Value() {
                @Override
                public void set(float value) {
                    widget.setOpacity(value);
                }
            });
        }
    }
}
