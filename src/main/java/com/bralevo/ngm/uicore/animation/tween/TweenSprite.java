/*
 * Animates a Sprite widget's current frame as a one-value tween. For a Sprite, the multiplier is
 * its frame count and the default start is its current frame. Any other widget gets multiplier 1
 * and a start of 0, and onApply leaves it unchanged.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Sprite;
import com.bralevo.utils.MathUtils;

public class TweenSprite extends TweenAnimation.One {

    @Override
    public TweenSprite copy() {
        return (TweenSprite) new TweenSprite().setProto(this);
    }

    @Override
    protected float multiplier() {
        Widget w = getWidget();
        return !(w instanceof Sprite) ? 1 : ((Sprite) w).getFramesCount();
    }

    @Override
    protected UnitValue getDefaultValue() {
        Widget w = getWidget();
        // Starting from the current frame lets a tween with no configured start continue from the
        // frame already shown.
        return !(w instanceof Sprite) ? new UnitValue(0f, configUnit()) : new UnitValue((float) ((Sprite) w).getCurrentFrame(), configUnit());
    }

    @Override
    protected void onApply(float value) {
        Widget w = getWidget();
        // The interpolated float is rounded with MathUtils.round to get an integer frame index.
        if (w instanceof Sprite) {
            ((Sprite) w).setCurrentFrame(MathUtils.round(value));
        }
    }
}
