/*
 * Image view that clips its drawing to a rounded rectangle the size of the whole view before the
 * image is drawn. setRadius stores the radius and redraws; a radius of zero or less leaves the
 * corners square.
 */
package com.bralevo.unified.dialogs.toaster

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image of a toaster message, drawn with rounded corners.
 */
class ToasterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var radius = 0f
    private val clipPath = Path()
    private val bounds = RectF()

    /** Corner radius in pixels. */
    fun setRadius(radius: Number) {
        this.radius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radius > 0f) {
            // The path is rebuilt on each draw from the current width and height, so size changes
            // are followed while the same objects are reused.
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.reset()
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
