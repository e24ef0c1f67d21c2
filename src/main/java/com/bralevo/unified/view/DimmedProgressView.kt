/*
 * Draws a translucent dark rounded backdrop over the whole view and a thin bar along its bottom
 * edge whose width shows a progress value from 0 to 100. Setting progress clamps the value and
 * redraws. applyStyle changes the bar color and the corner radius, and both show from the next
 * draw.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils

class DimmedProgressView : View {
    companion object {
        const val LOG_TAG = "DimmedProgressView"
    }

    private var cornerRadius = 0f
    var progress = 0
        set(value) {
            var progress = value
            if (progress < 0) progress = 0
            if (progress > 100) progress = 100
            field = progress
            invalidate()
        }

    private val paintProgress: Paint = Paint(0)
    private val paintBackground: Paint = Paint(0)
    private var progressHeight = 0
    /**
     * All four edges are reassigned in every onDraw, so only this reused object carries over
     * between draws.
     */
    private val rectProgress = RectF(
        left.toFloat(), (bottom - progressHeight).toFloat(),
        right.toFloat() - (100 - progress) * width / 100.0f, bottom.toFloat()
    )
    private var rectBackground: RectF? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        paintBackground.color = Color.parseColor("#AA000000")
        paintProgress.color = Color.parseColor("#FFFFFF")
        // Bar thickness in pixels, read once from a dimension resource.
        progressHeight = resources.getDimension(R.dimen.phone_6dp_h).toInt()
    }

    fun applyStyle(style: Style?) {
        style ?: return
        paintProgress.color = Color.parseColor(style.progressColor)
        // The radius is given in dp and converted to pixels; it rounds only the backdrop, since
        // the bar is drawn with drawRect.
        cornerRadius = AndroidUtils.dpToPixels(context, style.cornerRadius!!).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The backdrop bounds come from the size seen at the first draw and are reused afterwards.
        if (rectBackground == null) {
            rectBackground = RectF(
                0f, 0f, width.toFloat(), height.toFloat()
            )
        }
        canvas.drawRoundRect(rectBackground!!, cornerRadius, cornerRadius, paintBackground)

        rectProgress.left = 0f
        rectProgress.top = (height - progressHeight).toFloat()
        // The bar keeps progress percent of the width, e.g. width 200 and progress 25 gives width
        // minus 150. (100 - progress) * width is integer arithmetic before the float division.
        rectProgress.right = width.toFloat() - (100 - progress) * width / 100.0f
        rectProgress.bottom = height.toFloat()
        canvas.drawRect(rectProgress, paintProgress)
    }
}
