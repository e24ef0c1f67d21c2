/*
 * A vertical scroll view whose touch interception can be switched off, so drags reach its
 * children.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CustomScrollView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {

    var isScrollable: Boolean = true
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When false, super is never consulted, so no gesture is ever intercepted.
        return isScrollable && super.onInterceptTouchEvent(ev)
    }
}
