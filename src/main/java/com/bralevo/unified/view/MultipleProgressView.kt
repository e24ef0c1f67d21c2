/*
 * Draws a horizontal bar split into consecutive colored sections over a background color, clipped
 * to a rounded rectangle. Callers set the total, the section sizes, one color per section and
 * optional per-section interpolators; animating openPosition from 0 to 1 then grows each section
 * toward its share of the width. Among its setters, only openPosition and setSections redraw.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import com.bralevo.unified.commons.AndroidUtils

class MultipleProgressView : View {

    private var backgroundColor: Int = 0
    private var colors: IntArray? = null
    private var cornerRadius: Int = 0

    /**
     * Animation progress fed to every section's interpolator.
     */
    var openPosition = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var total: Long = 0
    private var sections: LongArray = longArrayOf()
    private val interpolators = SparseArray<Interpolator>()
    private val paint = Paint()
    var alphaCustom : Float = 1.0f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    internal var path: Path = Path()

    fun init() {

        // The clip path is built once, from the first laid-out size and the corner radius at that
        // moment, so setCornerRadius must come before the first layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                val outerRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
                path.addRoundRect(
                        outerRect,
                        AndroidUtils.dpToPx(context, cornerRadius).toFloat(),
                        AndroidUtils.dpToPx(context, cornerRadius).toFloat(),
                        Path.Direction.CW
                )
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        paint.isAntiAlias = true
        canvas.clipPath(path)
        super.onDraw(canvas)

        paint.color = backgroundColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        var right = 0.0f

        for ((index, section) in sections.withIndex()) {

            // Requires setColors with at least one color per section before the first draw.
            val color = colors!![index]
            // Example: sections 30 and 70, total 100, width 200 and openPosition 0.5 with the
            // default interpolator (giving 0.5) yield widths 30 and 70 px, drawn side by side from
            // the left.
            val relativeSection = section.toFloat() / total * width
            val d = interpolators[index].getInterpolation(openPosition) * relativeSection

            paint.color = color
            // Overrides the color's own alpha, so alphaCustom 0.5 draws each section at 127 of
            // 255.
            paint.alpha = (alphaCustom *255).toInt()

            val left = right
            right += d
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
        }
    }

    /**
     * Only stores the color for onDraw instead of setting a background drawable.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun setColors(vararg colors: Int) {
        this.colors = colors
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    fun setInterpolator(section: Int, interpolator: Interpolator) {
        interpolators.put(section, interpolator)
    }

    fun setSections(vararg sections: Long) {
        this.sections = sections

        for (i in sections.indices) {
            // Sections lacking an interpolator get the shared default; ones set earlier are kept.
            if (interpolators[i] == null) {
                interpolators.put(i, DEFAULT_INTERPOLATOR)
            }
        }
        invalidate()
    }

    fun setTotal(total: Long) {
        this.total = total
    }

    companion object {
        private val DEFAULT_INTERPOLATOR = AccelerateDecelerateInterpolator()
    }
}
