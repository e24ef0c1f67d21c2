package com.bralevo.unified.utils.extentions

import android.view.View
import androidx.annotation.DimenRes

/**
 * Draws the view's border in [color] (a config colour string), [strokeWidthRes] wide, on the
 * view's own background drawable.
 */
fun View.setViewBorderColor(@DimenRes strokeWidthRes: Int, color: String?) {
    val strokeWidth = resources.getDimensionPixelSize(strokeWidthRes)
    background = setViewBorderColor(background?.mutate(), context, strokeWidth, color)
}
