/*
 * Interpolated tween whose duration() is 0 and whose createAnimation returns null rather than an
 * Animation; copy applies the base setProto.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.ngm.uicore.animation.Animation;

public class TweenTransform extends TweenAnimation.Interped {

    public TweenTransform() {
    }

    @Override
    protected float duration() {
        return 0;
    }

    @Override
    protected Animation createAnimation() {
        return null;
    }

    @Override
    public TweenAnimation copy() {
        return new TweenTransform().setProto(this);
    }
}
