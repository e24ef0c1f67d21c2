/*
 * Limits a ScrollView to a share of the display height. It rewrites the height MeasureSpec before
 * ScrollView measures.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A scroll view no taller than a share of the screen height.
 */
class AdjustableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    /**
     * A fraction of the display height: 1 means the full height and 0.5 means half.
     */
    private var maxHeightPercent = 1f

    fun setMaxHeightPercent(percent: Float) {
        maxHeightPercent = percent
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = (resources.displayMetrics.heightPixels * maxHeightPercent).toInt()
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        // An unbounded spec becomes AT_MOST the cap. Any other spec keeps its mode and takes the
        // smaller size. Example: a 2000px display with 0.4 gives an 800px cap, so EXACTLY 1200
        // becomes EXACTLY 800.
        val spec = if (mode == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), mode)
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}
