/*
 * Binds each download progress event for the holder's game to the holder as a Downloading visual
 * state.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DownloadProgressBindingJob(
    private val activity: NewGameDetailsActivity,
    private val holder: NewGameDetailsAdapter.GameViewHolder
) {

    suspend fun run() {
        // Only the mapping runs on Dispatchers.Default, and binding happens in the caller's
        // context; run suspends until the flow ends or the coroutine is cancelled.
        activity.middleLayer.gameLayer.getGameDownloadProgressFlow(holder.mGameInfo)
            .map { event ->
                VisualGameState.Downloading(event.percentageProgress)
            }
            .flowOn(Dispatchers.Default)
            .collect { downloading -> holder.bindUpdateUIGameState(downloading) }
    }
}
