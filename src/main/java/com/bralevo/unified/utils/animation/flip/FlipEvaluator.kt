/*
 * Describes one half of a flip: a pivot as fractions of the view's size, plus start and end values
 * for X translation, as a fraction of width, and for Y rotation in degrees, interpolated linearly
 * by t.
 */
package com.bralevo.unified.utils.animation.flip

import android.view.View

class FlipEvaluator(
    val pivotX: Float,
    val pivotY: Float,
    private val startTranslationX: Float,
    private val endTranslationX: Float,
    private val startRotationY: Float,
    private val endRotationY: Float
) {

    companion object {
        /**
         * Out presets turn from 0 to ±90 degrees and in presets from ∓90 back to 0; e.g. right-out
         * pivots on the left edge and slides half a width right.
         */
        val flipRightInEvaluator = FlipEvaluator(1f, 0.5f, -0.5f, 0f, -90f, 0f)
        val flipRightOutEvaluator = FlipEvaluator(0f, 0.5f, 0f, 0.5f, 0f, 90f)
        val flipLeftInEvaluator = FlipEvaluator(0f, 0.5f, 0.5f, 0f, 90f, 0f)
        val flipLeftOutEvaluator = FlipEvaluator(1f, 0.5f, 0f, -0.5f, 0f, -90f)

        fun evaluateRotationUsing(evaluator: FlipEvaluator, value: Float, targetView: View) {
            targetView.apply {
                pivotX = this.width * evaluator.pivotX
                pivotY = this.height * evaluator.pivotY
                rotationY = evaluator.getRotationY(value)
            }
        }

        fun evaluateTranslationUsing(evaluator: FlipEvaluator, value: Float, targetView: View) {
            targetView.apply {
                translationX = this.width * evaluator.getTranslationX(value)
            }
        }
    }

    fun getTranslationX(t: Float): Float {
        return startTranslationX + (t * (endTranslationX - startTranslationX))
    }

    fun getRotationY(t: Float): Float {
        return startRotationY + (t * (endRotationY - startRotationY))
    }
}
