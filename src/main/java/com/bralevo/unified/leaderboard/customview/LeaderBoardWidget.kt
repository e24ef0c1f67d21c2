/*
 * Draws a circular icon with progress rings and an optional text label on top of an image view.
 * Every image change and size change rasterises the current drawable, wraps it in a rounded
 * drawable and recomputes the ring rectangles from the view size. onDraw then paints the icon, the
 * rings chosen by progress and selection, and a pill-backed label near the bottom. Styling
 * properties are observable: a changed value is copied into its paint and triggers a redraw, while
 * an unchanged value does nothing. The three-argument constructor applies XML attributes before
 * the first bitmap setup, so the first layout uses the ring widths from XML.
 */
package com.bralevo.unified.leaderboard.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bralevo.unified.R
import kotlin.math.max
import kotlin.properties.Delegates.observable

/**
 * onDraw is overridden without calling super, so the drawable appears only through the rounded
 * copy built in setupBitmap.
 */
class LeaderBoardWidget : AppCompatImageView {

    /**
     * Assigned only by setupBitmap, and only when a bitmap can be obtained from the current
     * drawable; onDraw skips the icon while it is null.
     */
    private var gameIconRoundedBitmap: RoundedBitmapDrawable? = null

    /**
     * Plain field read by drawText to pick the prize paints; setting it does not invalidate, so
     * the change shows on the next redraw.
     */
    var isPrizeTextBackground: Boolean = false

    var countDownTimer: CountDownTimer? = null

    /**
     * Each observable setter goes through invalidateIfChanged, which writes the new value into the
     * matching paint before requesting a redraw; initial values come from the app's resources.
     */
    var colorOuterCircle by observable(ContextCompat.getColor(context, R.color.colorOuterCircle)) { _, old, new ->
        invalidateIfChanged(old, new) { outerCirclePaint.color = new }
    }
    /**
     * One color feeds both selection rings.
     */
    var colorSelectedCircle by observable(ContextCompat.getColor(context, R.color.colorSelectedCircle)) { _, old, new ->
        invalidateIfChanged(old, new) {
            selectedCirclePaint.color = new
            selectedSmallCirclePaint.color = new
        }
    }
    var colorInnerCircle by observable(ContextCompat.getColor(context, R.color.colorInnerCircle)) { _, old, new ->
        invalidateIfChanged(old, new) { innerCirclePaint.color = new }
    }
    var colorProgress by observable(ContextCompat.getColor(context, R.color.colorProgress)) { _, old, new ->
        invalidateIfChanged(old, new) { progressPaint.color = new }
    }
    var colorTextBackgroundPrize by observable(ContextCompat.getColor(context, R.color.colorTextBackgroundPrize)) { _, old, new ->
        invalidateIfChanged(old, new) { textBackgroundPrizePaint.color = new }
    }
    /**
     * No paint to update here: onDraw copies this into progressPaint whenever progress is exactly
     * 100.
     */
    var colorCompleted by observable(ContextCompat.getColor(context, R.color.colorCompleted)) { _, old, new ->
        invalidateIfChanged(old, new)
    }
    var colorText by observable(ContextCompat.getColor(context, R.color.colorText)) { _, old, new ->
        invalidateIfChanged(old, new) { textPaint.color = new }
    }
    var colorTextPrize by observable(ContextCompat.getColor(context, R.color.colorText)) { _, old, new ->
        invalidateIfChanged(old, new) { textPaintPrize.color = new }
    }
    /**
     * Distance from the view's bottom edge up to the label's baseline, read directly in drawText.
     */
    var textBottomMargin by observable(resources.getDimension(R.dimen.textBottomMargin)) { _, old, new ->
        invalidateIfChanged(old, new)
    }
    var colorTextBackground by observable(ContextCompat.getColor(context, R.color.colorTextBackground)) { _, old, new ->
        invalidateIfChanged(old, new) { textBackgroundPaint.color = new }
    }
    var textSize by observable(resources.getDimension(R.dimen.textSize)) { _, old, new ->
        invalidateIfChanged(old, new) { textPaint.textSize = new }
    }
    var textSizePrize by observable(resources.getDimension(R.dimen.textSize)) { _, old, new ->
        invalidateIfChanged(old, new) { textPaintPrize.textSize = new }
    }
    /**
     * Besides the stroke width, this value sizes the ring rectangles in setupBitmap, so a new
     * value only reshapes the rings on the next size or image change; widthInnerCircle and
     * widthProgress behave the same way.
     */
    var widthOuterCircle by observable(resources.getDimension(R.dimen.widthOuterCircle)) { _, old, new ->
        invalidateIfChanged(old, new) { outerCirclePaint.strokeWidth = new }
    }
    var widthInnerCircle by observable(resources.getDimension(R.dimen.widthInnerCircle)) { _, old, new ->
        invalidateIfChanged(old, new) { innerCirclePaint.strokeWidth = new }
    }
    var widthProgress by observable(resources.getDimension(R.dimen.widthProgress)) { _, old, new ->
        invalidateIfChanged(old, new) { progressPaint.strokeWidth = new }
    }
    /**
     * Percentage drawn as the arc: 0 or less hides the outer rings and the arc, and exactly 100
     * switches to colorCompleted.
     */
    var progress by observable(0) { _, old, new ->
        invalidateIfChanged(old, new)
    }
    /**
     * A blank string hides both the label and its background.
     */
    var text: String by observable("") { _, old, new ->
        invalidateIfChanged(old, new)
    }

    /**
     * Paints are initialized after the delegated properties above and read their values; the
     * setters only touch the paints once the constructor body runs, by which point all of them
     * exist.
     */
    private val outerCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        color = colorOuterCircle
        strokeWidth = widthOuterCircle
    }
    private val selectedCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        color = colorSelectedCircle
        strokeWidth = widthOuterCircle
    }
    private val selectedSmallCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        color = colorSelectedCircle
        strokeWidth = widthOuterCircle
        // A zero-offset shadow gives the small selection ring a glow in its own color.
        setShadowLayer(4f, 0f, 0f, colorSelectedCircle)
    }
    private val innerCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        color = colorInnerCircle
        strokeWidth = widthInnerCircle
        // A zero-offset black shadow outlines the inner ring on every side.
        setShadowLayer(4f, 0f, 0f, Color.BLACK)
    }
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        color = colorProgress
        strokeWidth = widthProgress
        strokeCap = Paint.Cap.SQUARE
    }
    private val textBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        color = colorTextBackground
        strokeCap = Paint.Cap.ROUND
    }
    private val textBackgroundPrizePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        color = colorTextBackgroundPrize
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Centered alignment makes the x passed to drawText the label's horizontal middle.
     */
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = this@LeaderBoardWidget.textSize
        color = colorText
    }

    private val textPaintPrize: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = this@LeaderBoardWidget.textSizePrize
        color = colorTextPrize
    }

    /**
     * Filled in by setupBitmap; they stay empty until a drawable has been processed.
     */
    private val selectedBigCircleBounds = RectF()
    private val selectedSmallCircleBounds = RectF()
    private val outerCircleBounds = RectF()
    private val innerCircleBounds = RectF()
    private val progressCircleBounds = RectF()

    // Stays false while the super constructor sets the image, before the fields above exist
    private var initialized: Boolean = false

    /**
     * Code-only construction skips attribute parsing and the explicit setupBitmap; the bitmap is
     * first built on onSizeChanged or an image setter.
     */
    constructor(context: Context) : super(context, null) {
        initialized = true
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Flipped first in the body, after every field initializer has run, so the setupBitmap
        // call below and later image setters do their work.
        initialized = true

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LeaderBoardWidget,
            0, 0
        )
        // Iterates only the attributes present in the XML, so absent ones keep their resource
        // defaults; each assignment runs through the observable setter and updates its paint.
        for (i in 0 until typedArray.indexCount) {
            val index = typedArray.getIndex(i)
            when (index) {
                R.styleable.LeaderBoardWidget_colorCompleted -> colorCompleted =
                    typedArray.getColor(
                        index,
                        ContextCompat.getColor(context, R.color.colorCompleted)
                    )
                R.styleable.LeaderBoardWidget_colorInnerCircle -> colorInnerCircle =
                    typedArray.getColor(
                        index,
                        ContextCompat.getColor(context, R.color.colorInnerCircle)
                    )
                R.styleable.LeaderBoardWidget_colorOuterCircle -> colorOuterCircle =
                    typedArray.getColor(
                        index,
                        ContextCompat.getColor(context, R.color.colorOuterCircle)
                    )
                R.styleable.LeaderBoardWidget_colorProgress -> colorProgress = typedArray.getColor(
                    index,
                    ContextCompat.getColor(context, R.color.colorProgress)
                )
                R.styleable.LeaderBoardWidget_colorText -> colorText = typedArray.getColor(
                    index,
                    ContextCompat.getColor(context, R.color.colorText)
                )
                R.styleable.LeaderBoardWidget_colorTextBackground -> colorTextBackground =
                    typedArray.getColor(
                        index,
                        ContextCompat.getColor(context, R.color.colorTextBackground)
                    )
                R.styleable.LeaderBoardWidget_colorTextBackgroundPrize -> colorTextBackgroundPrize =
                    typedArray.getColor(
                        index,
                        ContextCompat.getColor(context, R.color.colorTextBackgroundPrize)
                    )
                // A missing string yields empty text, which keeps the label hidden.
                R.styleable.LeaderBoardWidget_text -> text = typedArray.getString(index) ?: ""
                R.styleable.LeaderBoardWidget_textBottomMargin -> textBottomMargin =
                    typedArray.getDimension(
                        index,
                        context.resources.getDimension(R.dimen.textBottomMargin)
                    )
                R.styleable.LeaderBoardWidget_textSize -> textSize = typedArray.getDimension(
                    index,
                    context.resources.getDimension(R.dimen.textSize)
                )
                R.styleable.LeaderBoardWidget_widthInnerCircle -> widthInnerCircle =
                    typedArray.getDimension(
                        index,
                        context.resources.getDimension(R.dimen.widthInnerCircle)
                    )
                R.styleable.LeaderBoardWidget_widthOuterCircle -> widthOuterCircle =
                    typedArray.getDimension(
                        index,
                        context.resources.getDimension(R.dimen.widthOuterCircle)
                    )
                R.styleable.LeaderBoardWidget_widthProgress -> widthProgress =
                    typedArray.getDimension(
                        index,
                        context.resources.getDimension(R.dimen.widthProgress)
                    )
            }
        }
        typedArray.recycle()

        // Computes the ring bounds with the XML widths; while width and height are still zero the
        // rectangles are degenerate until onSizeChanged repeats this.
        setupBitmap()
    }

    /**
     * The label and its background share one anchor: the horizontal center and a baseline
     * textBottomMargin above the bottom edge.
     */
    private fun drawText(canvas: Canvas) {

        // Prioritize prize paint
        val textPaint = if (isPrizeTextBackground) {
            textPaintPrize
        } else {
            textPaint
        }

        val backgroundPaint = if (isPrizeTextBackground) {
            textBackgroundPrizePaint
        } else {
            textBackgroundPaint
        }

        val textBackgroundSize = getTextBackgroundSize(
            width.toFloat() / 2,
            height.toFloat() - textBottomMargin,
            text,
            textPaint
        )
        // A corner radius of half the height turns both ends into semicircles, giving a pill
        // shape.
        canvas.drawRoundRect(
            textBackgroundSize,
            textBackgroundSize.height() / 2,
            textBackgroundSize.height() / 2,
            backgroundPaint
        )
        canvas.drawText(
            text,
            width.toFloat() / 2,
            height.toFloat() - textBottomMargin,
            textPaint
        )
    }

    /**
     * A BitmapDrawable's bitmap is returned as is. Any other drawable is rasterised at its
     * intrinsic size, or at 1 px on a side that has no intrinsic size.
     */
    private fun getBitmapFromDrawable(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            max(drawable.intrinsicWidth, 1),
            max(drawable.intrinsicHeight, 1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The drawable paints into its bounds, so they are set to cover the whole bitmap before
        // drawing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun getTextBackgroundSize(x: Float, y: Float, text: String, paint: TextPaint): RectF {
        val metrics = paint.fontMetrics
        // Fixed padding of 16 px on each side, not scaled by screen density.
        val offset = 16
        val marginX = paint.measureText(text) / 2 + offset
        // Example: text 60 px wide centered at x = 100 gives marginX 46, so the rect spans 54 to
        // 146; fontMetrics.top is negative, placing the top above the baseline and the bottom
        // below it.
        return RectF(x - marginX, y + metrics.top, x + marginX, y + metrics.bottom)
    }

    /**
     * Values are compared with equals; onChange runs before invalidate so the paint is already
     * updated when the redraw happens. The default no-op suits values that onDraw reads directly.
     */
    private fun invalidateIfChanged(old: Any?, new: Any?, onChange: () -> Unit = {}) {
        if (old != new) {
            onChange()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn first so that every ring and the label are painted over the icon.
        gameIconRoundedBitmap?.draw(canvas)

        // Reapplied on every draw, so reaching or leaving 100 needs no extra bookkeeping; this
        // also overrides the color that the colorProgress setter writes into the paint.
        if (progress == 100) {
            progressPaint.color = colorCompleted
        } else {
            progressPaint.color = colorProgress
        }

        if (progress > 0) {
            if (isSelected) {
                // Draw selected circle outline only
                canvas.drawOval(selectedBigCircleBounds, selectedCirclePaint)
            }

            // Draw outer circle outline
            canvas.drawOval(outerCircleBounds, outerCirclePaint)

            // Starts at -90 degrees, the top, and sweeps clockwise; the integer math truncates, so
            // progress 33 gives 33 * 360 / 100 = 118 degrees, and 100 gives a full 360.
            canvas.drawArc(
                progressCircleBounds,
                -90f,
                (progress * 360 / 100).toFloat(),
                false,
                progressPaint
            )

            // draw the innermost circle last
            canvas.drawOval(
                innerCircleBounds,
                innerCirclePaint
            )
        } else if (isSelected) {
            // draw selected border without dial
            canvas.drawOval(selectedSmallCircleBounds, selectedSmallCirclePaint)
        } else {
            // With no progress and no selection only the inner ring is drawn; the selected branch
            // above draws only the small ring, without the inner one.
            canvas.drawOval(
                innerCircleBounds,
                innerCirclePaint
            )
        }

        if (text.isNotBlank()) {
            drawText(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every ring rectangle derives from width and height, so a new size rebuilds them all.
        setupBitmap()
    }

    /**
     * Each image entry point rebuilds the rounded copy; during the superclass constructor the
     * initialized guard turns these calls into no-ops.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        setupBitmap()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        setupBitmap()
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        super.setImageResource(resId)
        setupBitmap()
    }

    /**
     * onDraw branches on isSelected, so a change in selection needs a redraw.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    private fun setupBitmap() {
        // Calls from the superclass constructor return here; the constructor body or onSizeChanged
        // repeats the work later.
        if (!initialized) {
            return
        }
        // Without a drawable nothing here runs, and the previous rounded copy and ring bounds are
        // kept.
        getBitmapFromDrawable(drawable)?.let { originalBitmap ->
            adjustViewBounds = true
            // Half the longer side is used as the corner radius; for a square 128 px bitmap that
            // is 64, which makes the icon a circle.
            val radius: Float = max(originalBitmap.width, originalBitmap.height) / 2.toFloat()
            gameIconRoundedBitmap = RoundedBitmapDrawableFactory.create(
                context.resources,
                originalBitmap
            ).apply {
                cornerRadius = radius
                // The bounds cover the whole view, so the icon is scaled to the view size.
                setBounds(0, 0, width, height)
                // Example: for a 200 px view with widthOuterCircle 4, the big selection ring gets
                // (2,2,198,198) and the outer ring (6,6,194,194), which the small selection ring
                // reuses. The base rect is (8,8,192,192). With widthProgress 6 the arc gets
                // (5,5,195,195), and with widthInnerCircle 2 the inner ring gets (9,9,191,191).
                selectedBigCircleBounds.set(bounds) // set to view width / height
                selectedBigCircleBounds.inset(
                    widthOuterCircle / 2f,
                    widthOuterCircle / 2f
                ) // shrink to fit view
                outerCircleBounds.set(selectedBigCircleBounds)
                outerCircleBounds.inset(widthOuterCircle / 1, widthOuterCircle / 1)
                selectedSmallCircleBounds.set(outerCircleBounds)
                // now inset to where the progress arc goes
                bounds.inset(
                    2 * widthOuterCircle.toInt(),
                    2 * widthOuterCircle.toInt()
                )
                // The base rect was inset by twice the truncated outer width, so a width of 4.5 px
                // insets 8 px per side, not 9.
                progressCircleBounds.set(bounds)
                // A negative inset grows the rect by half the progress stroke, so the arc's inner
                // edge sits on the base rect and the stroke extends outward by its full width.
                progressCircleBounds.inset(
                    (widthProgress / -2f),
                    (widthProgress / -2f)
                ) // expand to fit progress bar
                // Insetting by half the stroke keeps the inner ring entirely inside the base rect.
                innerCircleBounds.set(bounds)
                innerCircleBounds.inset(widthInnerCircle / 2f, widthInnerCircle / 2f)
            }
        }
    }
}
