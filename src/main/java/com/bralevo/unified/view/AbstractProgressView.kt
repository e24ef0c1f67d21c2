/*
 * Draws a round progress indicator. Each onDraw sizes the stroke and text from the view's smaller
 * side, draws the full track oval, draws a clockwise arc from the top sized by getProgress, and
 * then lets the subclass draw on top through drawProgress. Subclasses own the progress value
 * through setProgress and getProgress, and applyStyle recolours the three paints from the configs.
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
import kotlin.math.min

/**
 * A round progress indicator: a ring whose arc shows [getProgress] percent, and inside it what the
 * subclass draws ([drawProgress]) with [textPaintDigits].
 */
abstract class AbstractProgressView : View {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE }
    /**
     * Its text size is set on every onDraw before drawProgress runs, so subclasses should only
     * change its colour or alignment.
     */
    protected val textPaintDigits = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.WHITE }

    abstract fun setProgress(value: Int)

    abstract fun getProgress(): Int

    protected abstract fun drawProgress(canvas: Canvas)

    /** The ring's colours (progress_color, progress_active_color) and the text colour from the configs. */
    fun applyStyle(style: Style?) {
        style ?: return
        // Color.parseColor throws IllegalArgumentException on a string it cannot read. A bad
        // colour in the configs therefore stops applyStyle before invalidate runs.
        style.progressColor?.let { trackPaint.color = Color.parseColor(it) }
        style.progressActiveColor?.let { progressPaint.color = Color.parseColor(it) }
        style.textColor?.let { textPaintDigits.color = Color.parseColor(it) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: a 200x100 view gives side 100, a stroke of 10 and a text size of 25.
        val side = min(width, height).toFloat()
        val stroke = side / 10f
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        textPaintDigits.textSize = side / 4f
        // The oval is inset by half the stroke so the whole stroke stays inside the view. It uses
        // width and height rather than side, so a view that is not square draws an ellipse.
        val ring = RectF(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawOval(ring, trackPaint)
        // -90 degrees is the top of the ring. A progress of 25 sweeps 90 degrees clockwise, and
        // 100 closes the ring.
        canvas.drawArc(ring, -90f, 360f * getProgress() / 100f, false, progressPaint)
        drawProgress(canvas)
    }
}
