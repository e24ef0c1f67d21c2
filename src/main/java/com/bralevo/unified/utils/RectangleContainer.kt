package com.bralevo.unified.utils

import android.graphics.Rect

/**
 * Returns a Rect for an item position, computed from the given column and row spacing.
 */
interface RectangleContainer {
    fun getOutRect(columnSpace: Int, rowSpace: Int, position: Int): Rect
}
