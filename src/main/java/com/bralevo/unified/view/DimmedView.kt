/*
 * Fills the view with a dimming color but leaves an optional rounded-rectangle hole uncovered,
 * cutting a spotlight out of an overlay.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.bralevo.unified.R

class DimmedView : View {
    private val radius: Float = resources.getDimension(R.dimen.phone_4dp_w)
    private var rect: RectF? = null
    private var color = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Stores the hole in this view's coordinates; it applies from the next draw onward.
     */
    fun clipRect(rect: RectF) {
        this.rect = rect
    }

    fun init() {
        color = resources.getColor(R.color.dimmed_view_color)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect?.let {
            val path = Path()
            path.addRoundRect(it, radius, radius, Path.Direction.CW)
            // DIFFERENCE removes the rounded rectangle from the clip, so the drawColor below
            // paints only around it.
            canvas.clipPath(path, Region.Op.DIFFERENCE)
        }
        canvas.drawColor(color)
    }
}
