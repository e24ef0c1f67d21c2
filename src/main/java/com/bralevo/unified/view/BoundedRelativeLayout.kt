/*
 * A RelativeLayout that can cap its own width and height at sizes read from XML attributes.
 * onMeasure replaces the size in each measure spec with the bound when the bound is positive and
 * smaller than the offered size, and keeps the parent's measure mode. The code-only constructor
 * sets both bounds to 0, which turns capping off.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.bralevo.unified.R

class BoundedRelativeLayout : RelativeLayout {
    /**
     * Zero means no bound on that axis.
     */
    private val mBoundedWidth: Int
    private val mBoundedHeight: Int

    constructor(context: Context) : super(context) {
        mBoundedWidth = 0
        mBoundedHeight = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BoundedRelativeLayout)

        mBoundedWidth = a.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_parent_bounded_width, 0)
        mBoundedHeight = a.getDimensionPixelSize(R.styleable.BoundedRelativeLayout_parent_bounded_height, 0)

        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val finalWidthMeasureSpec: Int
        // Example: a 400 px bound with a 600 px AT_MOST spec becomes 400 px AT_MOST; an offered
        // size of 400 or less leaves the spec unchanged.
        if (mBoundedWidth in 1..(widthSize - 1)) {
            val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
            finalWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mBoundedWidth, widthMode)
        } else {
            finalWidthMeasureSpec = widthMeasureSpec
        }

        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val finalHeightMeasureSpec: Int
        if (mBoundedHeight in 1..(heightSize - 1)) {
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            finalHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mBoundedHeight, heightMode)
        } else {
            finalHeightMeasureSpec = heightMeasureSpec
        }

        super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec)
    }
}
