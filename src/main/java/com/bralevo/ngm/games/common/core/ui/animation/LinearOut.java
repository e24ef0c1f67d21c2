package com.bralevo.ngm.games.common.core.ui.animation;

import com.bralevo.ngm.uicore.animation.Interpolator;

/**
 * Moves at a constant speed, then slows down evenly to a stop over the last part of the time
 * (its share given, e.g. 0.2 for the last fifth); the speed has no jump where the slowing starts.
 */
public class LinearOut extends Interpolator {

    private final float out;
    private final float speed;

    public LinearOut(float out) {
        this.out = Math.max(0f, Math.min(1f, out));
        this.speed = 1f / (1f - this.out / 2f);
    }

    @Override
    public float interpolateForward(float t) {
        float start = 1f - out;
        if (t <= start || out == 0f) {
            return speed * t;
        }
        float s = Math.min(t, 1f) - start;
        return speed * (start + s - s * s / (2f * out));
    }
}
