/*
 * Eases translation as 0.5 - cos(πt)/2, since the 4/7 and 7/4 factors cancel: 0 at t 0, 0.5 at
 * 0.5, 1 at 1.
 */
package com.bralevo.unified.utils.animation.flip

import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.cos

class FlipTranslationAccelerateDecelerateInterpolator : AccelerateDecelerateInterpolator() {

    override fun getInterpolation(input: Float): Float {
        return ((cos(input * Math.PI * 4 / 7 * 7 / 4 + Math.PI) / 2).toFloat()) + 0.5f
    }
}
