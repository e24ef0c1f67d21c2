/*
 * Button that drops clicks arriving within stickyDurationMillis of the last accepted click, 300 ms
 * by default.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class StickyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var lastClickTime: Long = 0

    var stickyDurationMillis = DEFAULT_DELAY_MILLIS

    override fun performClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // With the default, a click accepted at 1000 ms makes one at 1200 ms return true without
        // running listeners, while one at 1300 ms goes through.
        if (currentTime - lastClickTime < stickyDurationMillis) {
            return true
        }
        lastClickTime = currentTime
        return super.performClick()
    }

    companion object{
        const val DEFAULT_DELAY_MILLIS = 300L
    }
}
