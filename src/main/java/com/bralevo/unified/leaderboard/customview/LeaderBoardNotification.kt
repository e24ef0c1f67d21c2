/*
 * A notification panel whose container slides horizontally. The constructors chain to the
 * three-argument one, which inflates the layout into this view and binds the four views. Show and
 * hide animate only the container's horizontal offset over 500 ms, and callers fill in the text
 * and icon.
 */
package com.bralevo.unified.leaderboard.customview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.unified.R

class LeaderBoardNotification: FrameLayout {
    /**
     * Delegates to the three-argument constructor, which inflates the layout and sets the
     * lateinit views.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val v = View.inflate(context, R.layout.leader_board_notification, this)
        notificationTitle = v.findViewById(R.id.notification_title)
        notificationMessage = v.findViewById(R.id.notification_message)
        notificationIcon = v.findViewById(R.id.notification_icon)
        notificationContainer = v.findViewById(R.id.notification_container)
    }

    lateinit var notificationContainer: View
    lateinit var notificationTitle: TextView
    lateinit var notificationMessage: TextView
    lateinit var notificationIcon: ImageView

    fun hide(){
        // Slides the container right by its own width. Visibility stays VISIBLE, so the panel is
        // moved rather than hidden.
        val mAnimator = ObjectAnimator.ofFloat(notificationContainer, "translationX", notificationContainer.width.toFloat())
        mAnimator.setDuration(500)
        mAnimator.start()
    }

    fun show() {
        // Starting at a full-width offset makes the container slide in from the right to 0. If it
        // has not been laid out yet, its width is 0 and it appears without motion.
        notificationContainer.translationX = notificationContainer.width.toFloat()
        notificationContainer.visibility = View.VISIBLE
        val mAnimator = ObjectAnimator.ofFloat(notificationContainer, "translationX", 0F)
        layoutAnimationListener
        mAnimator.setDuration(500)
        mAnimator.start()
    }
}
