package com.bralevo.ngm.games.common.core.ui.animation;

import com.bralevo.ngm.uicore.animation.Interpolator;

/**
 * Linear up to the given share of the time, then easing out over the rest: the value reaches
 * (1 - share) linearly, then slows down to 1.
 */
public class LinearOut extends Interpolator {

    private final float share;

    public LinearOut(float share) {
        this.share = share;
    }

    @Override
    public float interpolateForward(float t) {
        float edge = 1 - share;
        if (t <= edge || share <= 0) {
            return t;
        }
        float u = (t - edge) / share;
        return edge + share * (1 - (1 - u) * (1 - u));
    }
}
