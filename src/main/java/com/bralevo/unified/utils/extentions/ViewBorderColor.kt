package com.bralevo.unified.utils.extentions

import android.view.View
import androidx.annotation.DimenRes

/**
 * Gives the view's background a border of [color], [borderSizeRes] wide (see the drawable form of
 * setViewBorderColor).
 */
fun View.setViewBorderColor(@DimenRes borderSizeRes: Int, color: String?) {
    background = setViewBorderColor(background?.mutate(), context, resources.getDimensionPixelSize(borderSizeRes), color)
}
