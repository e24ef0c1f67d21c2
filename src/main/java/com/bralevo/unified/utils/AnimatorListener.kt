package com.bralevo.unified.utils

import android.animation.Animator

/**
 * An [Animator.AnimatorListener] with empty callbacks, so a listener overrides only the ones it
 * needs.
 */
open class AnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
