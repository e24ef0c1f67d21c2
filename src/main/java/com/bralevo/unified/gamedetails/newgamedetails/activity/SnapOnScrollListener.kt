/*
 * Reports the adapter position of the view a SnapHelper picks, each time it differs from the last
 * one reported. RecyclerView's scroll callbacks lead into one check, and behavior decides which
 * callback does so. That check keeps the last position as its only state, so repeated events over
 * the same item stay silent.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Tells [onSnapPositionChange] the position of the item the [snapHelper] snaps to, each time it
 * changes. [behavior] 0 reports once the scroll has settled, 1 already while scrolling.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Int = NOTIFY_ON_SCROLL_STATE_IDLE,
    private val onSnapPositionChange: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first snap view found is reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == NOTIFY_ON_SCROLL) maybeNotifySnapPositionChange(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A behavior other than the two constants reaches neither path, so nothing is reported.
        if (behavior == NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            maybeNotifySnapPositionChange(recyclerView)
        }
    }

    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChange(position)
        }
    }

    companion object {
        const val NOTIFY_ON_SCROLL_STATE_IDLE = 0
        const val NOTIFY_ON_SCROLL = 1
    }
}
