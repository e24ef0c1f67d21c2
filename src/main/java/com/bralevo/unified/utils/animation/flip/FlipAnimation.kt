/*
 * Flips a target view out and back in by running two 750 ms ValueAnimators in parallel, each from
 * 0 to 2: a linear one drives Y rotation and pivot, and an eased one drives X translation. Values
 * up to 1 drive the out phase, and values above 1 are shifted down by 1 to drive the in phase,
 * with FlipEvaluator presets choosing pivot, angles and offsets for each direction. A shadow
 * view's alpha rises during the out phase and falls during the in phase, capped at 0.5. The
 * rotation animator fires onAnimationMiddle once on entering the in phase, and onAnimationEnd when
 * it finishes.
 */
package com.bralevo.unified.utils.animation.flip

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.addListener

object FlipAnimation {

    private const val ANIMATION_DURATION = 750L
    private const val START_ANIMATION_VALUE = 0f
    private const val MIDDLE_ROTATION_ANIMATION_VALUE = 1f
    private const val END_ROTATION_ANIMATION_VALUE = 2f
    /**
     * Half of the rotation midpoint, 0.5, used as the ceiling for the shadow's alpha.
     */
    private const val MIDDLE_ANIMATION_VALUE = MIDDLE_ROTATION_ANIMATION_VALUE / 2

    fun executeLeftFlipAnimation(
        targetView: View,
        shadowView: View,
        onAnimationMiddle: () -> Unit,
        onAnimationEnd: () -> Unit
    ) {
        // Wires the four left presets into the shared runner; the right variant below differs only
        // in which presets it passes.
        executeFlipFloatAnimation(
            flipOutRotationAnimation = { value -> flipLeftOutRotation(value, targetView, shadowView) },
            flipInRotationAnimation = { value -> flipLeftInRotation(value, targetView, shadowView) },
            flipOutTranslationAnimation = { value -> flipLeftOutTranslation(value, targetView, shadowView) },
            flipInTranslationAnimation = { value -> flipLeftInTranslation(value, targetView, shadowView) },
            onAnimationMiddle = onAnimationMiddle,
            onAnimationEnd = onAnimationEnd
        )
    }

    fun executeRightFlipAnimation(
        targetView: View,
        shadowView: View,
        onAnimationMiddle: () -> Unit,
        onAnimationEnd: () -> Unit
    ) {
        executeFlipFloatAnimation(
            flipOutRotationAnimation = { value -> flipRightOutRotation(value, targetView, shadowView) },
            flipInRotationAnimation = { value -> flipRightInRotation(value, targetView, shadowView) },
            flipOutTranslationAnimation = { value -> flipRightOutTranslation(value, targetView, shadowView) },
            flipInTranslationAnimation = { value -> flipRightInTranslation(value, targetView, shadowView) },
            onAnimationMiddle = onAnimationMiddle,
            onAnimationEnd = onAnimationEnd
        )
    }

    private fun executeFlipFloatAnimation(
        flipOutRotationAnimation: (Float) -> Unit,
        flipInRotationAnimation: (Float) -> Unit,
        flipOutTranslationAnimation: (Float) -> Unit,
        flipInTranslationAnimation: (Float) -> Unit,
        onAnimationMiddle: () -> Unit,
        onAnimationEnd: () -> Unit
    ) {
        // Local to this call and captured by the update listener, so onAnimationMiddle runs once
        // even though every later frame is also above 1.
        var isOnAnimationMiddleCalled = false
        ValueAnimator.ofFloat(START_ANIMATION_VALUE, END_ROTATION_ANIMATION_VALUE).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                when {
                    // Exactly 1 still counts as the out phase, leaving the view at the out
                    // evaluator's end pose.
                    value <= MIDDLE_ROTATION_ANIMATION_VALUE -> flipOutRotationAnimation.invoke(value)
                    value > MIDDLE_ROTATION_ANIMATION_VALUE -> {
                        // Rebases the second half onto 0..1 for the in evaluator, e.g. 1.25
                        // becomes 0.25.
                        flipInRotationAnimation.invoke(value - 1f)
                        if (!isOnAnimationMiddleCalled) {
                            onAnimationMiddle.invoke()
                            isOnAnimationMiddleCalled = true
                        }
                    }
                }
            }
            // Only the rotation animator reports the end; the translation animator below has no
            // listener, though it starts right after with the same duration.
            addListener(onEnd = {
                onAnimationEnd.invoke()
            })
            interpolator = LinearInterpolator()
            duration = ANIMATION_DURATION
            start()
        }

        // Same 0..2 range and split as above, but the cosine easing makes the slide start slower
        // than the linear rotation, match it at the midpoint, then run ahead and ease into the
        // end.
        ValueAnimator.ofFloat(START_ANIMATION_VALUE, END_ROTATION_ANIMATION_VALUE).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                when {
                    value <= MIDDLE_ROTATION_ANIMATION_VALUE -> flipOutTranslationAnimation.invoke(value)
                    value > MIDDLE_ROTATION_ANIMATION_VALUE -> {
                        flipInTranslationAnimation.invoke(value - 1f)
                    }
                }
            }
            interpolator = FlipTranslationAccelerateDecelerateInterpolator()
            duration = ANIMATION_DURATION
            start()
        }
    }

    /**
     * Rotation and translation helpers both write the shadow's alpha, each from its own animator's
     * value, so within a frame the alpha reflects whichever update runs last.
     */
    private fun flipRightOutRotation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipRightOutEvaluator, value, targetView)
        showShadow(value, shadowView)
    }

    private fun flipRightInRotation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipRightInEvaluator, value, targetView)
        hideShadow(value, shadowView)
    }

    private fun flipRightInTranslation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipRightInEvaluator, value, targetView)
        hideShadow(value, shadowView)
    }

    private fun flipRightOutTranslation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipRightOutEvaluator, value, targetView)
        showShadow(value, shadowView)
    }

    private fun flipLeftOutRotation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipLeftOutEvaluator, value, targetView)
        showShadow(value, shadowView)
    }

    private fun flipLeftInRotation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipLeftInEvaluator, value, targetView)
        hideShadow(value, shadowView)
    }

    private fun flipLeftInTranslation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipLeftInEvaluator, value, targetView)
        hideShadow(value, shadowView)
    }

    private fun flipLeftOutTranslation(value: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipLeftOutEvaluator, value, targetView)
        showShadow(value, shadowView)
    }

    private fun hideShadow(value: Float, shadowView: View) {
        // Mirrors the in-phase value so the shadow fades as the view comes back: 0.2 becomes 0.8
        // and is capped to 0.5, while 0.9 becomes 0.1.
        val hideValue = (value - 1) * -1
        showShadow(hideValue, shadowView)
    }

    private fun showShadow(value: Float, shadowView: View) {
        // Clamps from above only: 0.3 stays 0.3 and 0.7 becomes 0.5, so the shadow reaches full
        // strength halfway through the out phase and holds there.
        shadowView.alpha = if (value > MIDDLE_ANIMATION_VALUE) MIDDLE_ANIMATION_VALUE else value
    }
}
