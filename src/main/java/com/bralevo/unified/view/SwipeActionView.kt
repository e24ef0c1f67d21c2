/*
 * A FrameLayout holding one centred column, an image above a text, that the user drags sideways.
 * While swiping is enabled the view intercepts every touch and moves the column's translationX
 * with the finger. On release it either animates the column half its own width toward the screen's
 * middle and notifies the action listeners, or animates it back to 0. The state moves between
 * closed, dragging and opened, and setState tells the state listeners only when the value really
 * changes. Listener lists are walked over a copy, so a listener may add or remove listeners while
 * it is being notified.
 */
package com.bralevo.unified.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A game switch at the screen's edge: the game's image with a text. Dragging it sideways opens
 * it; released past half its width it opens fully and fires its action, else it closes again.
 */
class SwipeActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called as soon as a release passes the threshold, while the open animation is only starting.
     */
    interface ActionListener {
        fun onAction()
    }

    /**
     * Relayed from the Glide request listener of each setImageUri call.
     */
    interface ImageListener {
        fun onImageLoaded()
        fun onImageLoadFailed(throwable: Throwable?)
    }

    /**
     * Receives one of the STATE_ constants below.
     */
    interface StateListener {
        fun onStateChanged(state: Int)
    }

    companion object {
        const val STATE_CLOSED = 1
        const val STATE_OPENED = 2
        const val STATE_DRAGGING = 3
        /**
         * Both open and close use this length, in milliseconds.
         */
        private const val ANIMATION_DURATION = 200L
    }

    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val imageView = ImageView(context).apply { adjustViewBounds = true } // the image keeps its shape within the switch's width
    private val textView = TextView(context).apply { setTextColor(Color.WHITE); setShadowLayer(4f, 0f, 0f, Color.BLACK) } // reads on any game

    private val actionListeners = ArrayList<ActionListener>()
    private val imageListeners = ArrayList<ImageListener>()
    private val stateListeners = ArrayList<StateListener>()

    /**
     * When true, both touch methods return false, so touches go to the children and the content
     * does not move.
     */
    private var swipeDisabled = false
    /**
     * The finger's raw x minus the content's translation at touch down, so translation = rawX -
     * downX carries on from where the content stood: with content at -50 and the finger down at
     * 300, downX is 350, and a move to 280 gives -70.
     */
    private var downX = 0f
    var state = STATE_CLOSED
        private set

    init {
        content.addView(imageView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        content.addView(textView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun addActionListener(listener: ActionListener) { actionListeners.add(listener) }

    fun addImageListener(listener: ImageListener) { imageListeners.add(listener) }

    fun addStateListener(listener: StateListener) { stateListeners.add(listener) }

    fun removeStateListener(listener: StateListener) { stateListeners.remove(listener) }

    fun setSwipeDisabled(disabled: Boolean) {
        swipeDisabled = disabled
    }

    fun setSwipeText(text: String?) {
        textView.text = text
    }

    /**
     * Loads the game's image; the image listeners hear when it is shown or has failed.
     */
    fun setImageUri(uri: Uri?) {
        // Returning false from both callbacks lets Glide go on with its own handling and put the
        // image or error drawable into imageView.
        Glide.with(imageView).load(uri).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                imageListeners.toList().forEach { it.onImageLoadFailed(e) }
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                imageListeners.toList().forEach { it.onImageLoaded() }
                return false
            }
        }).into(imageView)
    }

    fun open() {
        // The state turns to OPENED only when the animation ends; until then it stays as before,
        // for example DRAGGING.
        content.animate().translationX(openTranslation()).setDuration(ANIMATION_DURATION)
            .withEndAction { setState(STATE_OPENED) }.start()
    }

    fun close() {
        content.animate().translationX(0f).setDuration(ANIMATION_DURATION)
            .withEndAction { setState(STATE_CLOSED) }.start()
    }

    fun closeImmediate() {
        // Cancelling first stops a running open or close animation, whose end action would
        // otherwise set its own state after this method has run.
        content.animate().cancel()
        content.translationX = 0f
        setState(STATE_CLOSED)
    }

    /**
     * The switch opens toward the middle of the screen: leftwards when it stands on the right half.
     */
    private fun openTranslation(): Float {
        // Compares this view's centre with half of the parent's width: with a 1080 px parent, left
        // 900 and width 160, the centre 980 is past 540, so the content opens leftwards by 80.
        // Without a View parent the view counts as standing on the right.
        val onRight = (parent as? android.view.View)?.let { left + width / 2 > it.width / 2 } ?: true
        return if (onRight) -width / 2f else width / 2f
    }

    private fun setState(newState: Int) {
        // Repeated ACTION_MOVE events call this every time; the early return keeps the listeners
        // from hearing the same state twice.
        if (state == newState) return
        state = newState
        stateListeners.toList().forEach { it.onStateChanged(newState) }
    }

    /**
     * Taking every touch while enabled keeps the image and text from handling them, so a drag
     * starting anywhere moves the content.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !swipeDisabled

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (swipeDisabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX - content.translationX
                // Stops a running open or close animation so it does not fight the finger.
                content.animate().cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                setState(STATE_DRAGGING)
                content.translationX = event.rawX - downX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only ACTION_UP can open, and only once the content has moved more than half the
                // width: with width 160 the threshold is 80, so -90 opens and 60 closes.
                // ACTION_CANCEL always closes.
                if (event.actionMasked == MotionEvent.ACTION_UP && Math.abs(content.translationX) > width / 2f) {
                    open()
                    actionListeners.toList().forEach { it.onAction() }
                } else {
                    close()
                }
            }
        }
        // Returning true after ACTION_DOWN is what keeps the move and up events coming to this
        // view.
        return true
    }
}
