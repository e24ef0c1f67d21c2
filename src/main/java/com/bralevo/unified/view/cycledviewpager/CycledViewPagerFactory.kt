/*
 * Builds a CycledViewPager that opens on the middle virtual page, hides scrollbars and overscroll,
 * and is not important for accessibility. It forwards touch moves and releases to an optional
 * callback.
 */
package com.bralevo.unified.view.cycledviewpager

import android.content.Context
import android.view.MotionEvent
import android.view.View

class CycledViewPagerFactory {

    companion object {
        val LOG_TAG = "CycledViewPagerFactory"
    }

    fun viewPager(context: Context, pageAdapter: PageAdapter, callback: OnUserInteractionCallback?): CycledViewPager {
        val viewPager = CycledViewPager(context)
        viewPager.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        viewPager.setPageAdapter(pageAdapter)
        // Called after setPageAdapter so the position applies to the adapter's count. The middle
        // position maps to real page 0.
        viewPager.setCurrentItem(CycledViewPagerAdapter.FIRST_PAGE_POSITION, false)
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.isHorizontalScrollBarEnabled = false
        viewPager.isVerticalScrollBarEnabled = false
        // Every move event reports a start and an up or cancel event reports the end. Returning false leaves
        // touch handling to the pager.
        viewPager.setOnTouchListener { _: View?, event: MotionEvent? ->
            val maskedAction = event!!.action
            when (maskedAction) {
                // ACTION_MOVE arrives repeatedly, so onStartInteraction can fire many times during
                // one gesture.
                MotionEvent.ACTION_MOVE -> callback?.onStartInteraction()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback?.onEndInteraction()
            }
            false
        }
        return viewPager
    }

    /**
     * Receives touch start and end notifications. The pager only calls it when a callback was
     * passed to viewPager.
     */
    interface OnUserInteractionCallback {
        fun onStartInteraction()
        fun onEndInteraction()
    }
}
