package com.bralevo.unified.utils

import android.graphics.Color

/**
 * The colour with its brightness lowered by [factor] (0.3f gives 70% of the brightness), alpha
 * kept.
 */
fun darkenColor(color: Int, factor: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    hsv[2] = (hsv[2] * (1f - factor)).coerceIn(0f, 1f)
    return Color.HSVToColor(Color.alpha(color), hsv)
}
