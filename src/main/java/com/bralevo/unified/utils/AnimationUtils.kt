/*
 * Slides a view up from below the screen while fading it in, with the start delay growing with an
 * offset so that several views can be staggered.
 */
package com.bralevo.unified.utils

import android.animation.Animator
import android.view.View
import android.view.animation.DecelerateInterpolator

import kotlin.jvm.JvmOverloads

object AnimationUtils {
    val ALPHA_TRANSPARENT = 0F
    val ALPHA_OPAQUE = 1F
    const val BOTTOM_ANIMATION_DURATION = 400L
    const val BOTTOM_ANIMATION_START_DELAY_BASE = 200L
    const val BOTTOM_ANIMATION_START_DELAY_OFFSET_FACTOR = 30L
    const val BOTTOM_ANIMATION_INTERPOLATOR_FACTOR = 3f

    @JvmOverloads
    fun animateViewFromBottom(
        view: View,
        offset: Int,
        animationListener: Animator.AnimatorListener? = null
    ) {
        // Starting one full screen height down places the view below the visible area, whatever
        // its layout position.
        view.translationY = view.context.resources.displayMetrics.heightPixels.toFloat()
        view.alpha = ALPHA_TRANSPARENT
        view.animate()
            .translationY(0f)
            .alpha(ALPHA_OPAQUE)
            .setStartDelay(BOTTOM_ANIMATION_START_DELAY_BASE + offset * BOTTOM_ANIMATION_START_DELAY_OFFSET_FACTOR)
            .setDuration(BOTTOM_ANIMATION_DURATION)
            .setInterpolator(DecelerateInterpolator(BOTTOM_ANIMATION_INTERPOLATOR_FACTOR))
            .setListener(animationListener)
            .start()
    }
}
