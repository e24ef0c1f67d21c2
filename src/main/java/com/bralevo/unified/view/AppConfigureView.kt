/*
 * A horizontal sliding panel that the user drags with touch, moving between opened (translationX
 * 0) and closed (translationX -maxOffset). Touch down records the start point. Each move shifts
 * the translation by whole pixels and remembers which way the finger went. On release, a small
 * movement counts as a tap; anything larger animates the panel to the end matching the last
 * direction. Every position change goes through setPosition, which clamps the translation, updates
 * state and reports each end reached to the Listener, and onLayout re-applies the opened or closed
 * end after each layout.
 */
package com.bralevo.unified.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.bralevo.unified.R
import com.bralevo.unified.ice2017.configure.AppConfigureViewBehaviour

import kotlin.math.abs

@CoordinatorLayout.DefaultBehavior(AppConfigureViewBehaviour::class)
class AppConfigureView : LinearLayout {

    /**
     * Written by setPosition and setState and read by show, hide, handleClick and onLayout; it
     * starts at 0, which matches no state constant, so onLayout moves nothing until one is set.
     */
    @State
    private var state = 0
    /**
     * Sign of the last move event; it stays 0 until the first move, and while it is 0 swipe does
     * nothing.
     */
    @Direction
    private var direction = 0

    private var text: TextView? = null
    private var image: ImageView? = null

    private var listener: Listener? = null
    /**
     * Raw X advanced only by the whole pixels already applied to the translation.
     */
    private var previousX: Float = 0f
    /**
     * Raw touch-down coordinates, compared with the release point by isClickAction.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f

    /**
     * Running slide animation, kept so a new one can cancel it first.
     */
    private var animator: Animator? = null


    /**
     * Secondary constructor bodies run after all property initializers, so touchListener already
     * exists when inflate attaches it.
     */
    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    private val touchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                previousX = event.rawX
                startX = previousX
                startY = event.rawY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX
                val dX = newX - previousX
                // A zero delta counts as LEFT, so a move ending with no motion makes swipe close
                // the panel.
                direction = if (dX > 0.0f) {
                    RIGHT
                } else {
                    LEFT
                }

                // Only the whole-pixel part is applied; the fraction stays in previousX, so small
                // steps add up until they move the view.
                previousX += dX.toInt()
                changePosition(dX.toInt())
                true
            }
            // Returns true for down, move and up so this view keeps receiving the whole gesture.
            MotionEvent.ACTION_UP -> {
                if (isClickAction(startX, event.rawX, startY, event.rawY)) {
                    handleClick()
                } else {
                    swipe()
                }
                true
            }
            else -> {
                // Other actions, such as cancel, return false and leave the panel where the drag
                // stopped.
                false
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Only records the state; the matching position is applied on the next layout.
     */
    fun setState(@State state: Int) {
        this.state = state
    }

    fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.view_app_configure, this).apply {
            text = findViewById<View>(R.id.app_configure_view_text) as TextView
            image = findViewById<View>(R.id.icon) as ImageView
        }
        setOnTouchListener(touchListener)
    }

    /**
     * Both axes must stay strictly under CLICK_THRESHOLD: a 20 px right, 10 px down release is a
     * click, while 30 px on either axis is not.
     */
    fun isClickAction(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        val differenceX = abs(startX - endX)
        val differenceY = abs(startY - endY)
        return differenceX < CLICK_THRESHOLD && differenceY < CLICK_THRESHOLD
    }

    /**
     * A panel in STATE_MOVING keeps its current translation through layout.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        when (state) {
            STATE_OPENED -> {
                setPosition(0)
            }
            STATE_CLOSED -> {
                setPosition(-maxOffset)
            }
        }
    }

    fun swipe() {
        when (direction) {
            RIGHT -> {
                show()
            }
            LEFT -> {
                hide()
            }
        }
    }

    /**
     * Duration scales with the distance left to open; with maxOffset 300 and translation -150, 150
     * * 150 / 300 gives 75 ms (integer division).
     */
    fun show() {
        if (state == STATE_OPENED) {
            return
        }
        val current = ViewCompat.getTranslationX(this).toInt()
        animate(abs(current * ANIMATE_DURATION / maxOffset).toLong(), current, 0)
    }


    /**
     * Remaining distance to close is maxOffset + current; at -100 with maxOffset 300 that is 200 *
     * 150 / 300 = 100 ms.
     */
    fun hide() {
        if (state == STATE_CLOSED) {
            return
        }

        val current = ViewCompat.getTranslationX(this).toInt()
        animate(abs((maxOffset + current) * ANIMATE_DURATION / maxOffset).toLong(), current, -maxOffset)
    }

    /**
     * A tap on a closed panel opens it; in any other state it is passed to the listener.
     */
    fun handleClick() {
        if (state == STATE_CLOSED) {
            show()
        } else {
            listener?.onClick()
        }
    }

    /**
     * Each frame goes through setPosition, so clamping, state changes and notifications apply to
     * animations just as to drags.
     */
    fun animate(duration: Long, vararg values: Int) {
        animator?.cancel()
        val animator = ValueAnimator.ofInt(*values).apply {
            addUpdateListener { setPosition(it.animatedValue as Int) }
            setDuration(duration)
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        this.animator = animator
        animator.start()
    }

    fun changePosition(dX: Int) {
        val current = ViewCompat.getTranslationX(this).toInt() + dX
        setPosition(current)
    }


    // How far the view can slide left while keeping the icon visible
    private val maxOffset: Int get() = (width - image!!.width)


    /**
     * Clamps into [-maxOffset, 0]; every call that reaches or passes an end notifies again, even
     * when the state was already that end.
     */
    private fun setPosition(position: Int) {
        var newPosition = position

        when {
            newPosition <= -maxOffset -> {
                newPosition = -maxOffset
                state = STATE_CLOSED
                notifyStateChanged()
            }
            newPosition >= 0 -> {
                newPosition = 0
                state = STATE_OPENED
                notifyStateChanged()
            }
            else -> {
                state = STATE_MOVING
            }
        }

        ViewCompat.setTranslationX(this, newPosition.toFloat())
    }


    fun notifyStateChanged() {
        listener?.onStateChanged(state)
    }

    /**
     * Receives taps on an open or moving panel and each state set at either end.
     */
    interface Listener {
        fun onClick()
        fun onStateChanged(@State state: Int)
    }


    @IntDef(STATE_OPENED, STATE_CLOSED, STATE_MOVING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class State


    @IntDef(RIGHT, LEFT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction

    companion object {
        /**
         * Milliseconds for a slide across the full maxOffset.
         */
        const val ANIMATE_DURATION = 150

        const val STATE_OPENED = 1
        const val STATE_CLOSED = 2
        const val STATE_MOVING = 3


        const val RIGHT = 2
        const val LEFT = 1


        /**
         * Raw screen pixels on each axis.
         */
        const val CLICK_THRESHOLD = 30
    }
}
