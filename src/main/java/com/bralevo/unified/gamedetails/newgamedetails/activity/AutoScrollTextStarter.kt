/*
 * After a suspending delay, starts text auto-scroll on the list item at one fixed adapter
 * position.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import kotlinx.coroutines.delay

class AutoScrollTextStarter(
    private val activity: NewGameDetailsActivity,
    private val delayMillis: Long,
    private val position: Int
) {
    suspend fun start() {
        delay(delayMillis)
        val viewHolder =
            activity.binding.recyclerView.findViewHolderForAdapterPosition(position)
        // Skipped when no holder is bound at that position (null) or the holder is another type.
        if (viewHolder is NewGameDetailsAdapter.GameViewHolder) {
            viewHolder.startAutoScrollText()
        }
    }
}
