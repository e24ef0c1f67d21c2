package com.bralevo.unified.game.gameswheel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bralevo.unified.game.gameswheel.view.transformer.ScalingItemTransformer
import com.bralevo.unified.game.gameswheel.view.transformer.WheelItemTransformer
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Items on a circle that the player turns by dragging; the item at the selection angle (the
 * wheel's left) is the selected one, and a tap picks the item under the finger. Each item's icon
 * is drawn in the rectangle the [itemTransformer] makes of its place on the wheel.
 */
open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Where an item stands: its circle on the wheel and its angle (degrees) from the selection point. */
    class ItemState(val bounds: Circle) {
        var angleFromSelection: Float = 0f
    }

    /** A circle by its centre and radius. */
    class Circle(var centerX: Float = 0f, var centerY: Float = 0f, var radius: Float = 0f)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    var itemTransformer: WheelItemTransformer = ScalingItemTransformer()
    var onItemClickListener: OnItemClickListener? = null
    var onItemSelectedListener: OnItemSelectedListener? = null

    /** The angle (degrees, clockwise from the right) items are selected at. */
    var selectionAngle: Float = 180f

    private var items: List<Drawable> = emptyList()
    private var angle = 0f
    private var lastTouchAngle = 0f
    private var moved = false
    private val itemBounds = Rect()

    var selectedPosition: Int = 0
        private set

    /** New items start from the first one; the same items redrawn ([keepRotation]) stay as the player turned them. */
    fun setItems(drawables: List<Drawable>, keepRotation: Boolean = false) {
        items = drawables
        if (!keepRotation) {
            angle = 0f
            selectedPosition = 0
        }
        invalidate()
    }

    fun getItemCount(): Int = items.size

    private val itemAngle: Float get() = if (items.isEmpty()) 0f else 360f / items.size

    private fun wheelRadius() = min(width, height) / 2f

    private fun itemRadius() = if (items.isEmpty()) 0f else
        min(wheelRadius() / 4f, (Math.PI * wheelRadius() / items.size).toFloat() / 1.2f)

    /** The place of the item on the wheel for the current rotation. */
    fun itemState(position: Int): ItemState {
        val a = selectionAngle + angle + position * itemAngle
        val orbit = wheelRadius() - itemRadius()
        val rad = Math.toRadians(a.toDouble())
        val state = ItemState(Circle(width / 2f + orbit * cos(rad).toFloat(), height / 2f + orbit * sin(rad).toFloat(), itemRadius()))
        var fromSelection = ((a - selectionAngle) % 360f + 360f) % 360f
        if (fromSelection > 180f) fromSelection -= 360f
        state.angleFromSelection = fromSelection
        return state
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        items.forEachIndexed { position, drawable ->
            itemTransformer.transform(itemState(position), itemBounds)
            drawable.bounds = itemBounds
            drawable.draw(canvas)
        }
    }

    private fun touchAngle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble())).toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchAngle = touchAngle(event)
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val current = touchAngle(event)
                var delta = current - lastTouchAngle
                if (delta > 180f) delta -= 360f
                if (delta < -180f) delta += 360f
                if (kotlin.math.abs(delta) > 2f) moved = true
                angle += delta
                lastTouchAngle = current
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (moved) snapToSelection() else itemAt(event.x, event.y)?.let { onItemClickListener?.onItemClick(it) }
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> snapToSelection()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun itemAt(x: Float, y: Float): Int? = items.indices.firstOrNull { position ->
        val circle = itemState(position).bounds
        hypot(x - circle.centerX, y - circle.centerY) <= circle.radius
    }

    /** Turns the wheel so the item nearest the selection point stands on it, and reports it. */
    private fun snapToSelection() {
        val steps = (-angle / itemAngle).roundToInt()
        angle = -steps * itemAngle
        selectedPosition = ((steps % items.size) + items.size) % items.size
        invalidate()
        onItemSelectedListener?.onItemSelected(selectedPosition)
    }
}
