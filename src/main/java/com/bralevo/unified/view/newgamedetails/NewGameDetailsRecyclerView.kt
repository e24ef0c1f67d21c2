/*
 * A RecyclerView whose touch interception can be switched off at runtime, so gestures then reach
 * its children instead of scrolling the list.
 */
package com.bralevo.unified.view.newgamedetails

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NewGameDetailsRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // when false, touch events are never intercepted by this list
    var isInterceptTouchEnabled: Boolean = true

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Returning false leaves every gesture with the child views; the list's own scroll
        // detection runs only while enabled.
        if(isInterceptTouchEnabled) {
            return super.onInterceptTouchEvent(e)
        }
        return false
    }
}
