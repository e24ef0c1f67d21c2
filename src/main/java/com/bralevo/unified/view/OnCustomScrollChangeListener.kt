package com.bralevo.unified.view

import android.view.View

/**
 * Told of each scroll of a custom scroll view.
 */
interface OnCustomScrollChangeListener {
    fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
