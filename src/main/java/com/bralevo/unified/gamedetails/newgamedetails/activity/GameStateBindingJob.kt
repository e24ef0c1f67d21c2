/*
 * Rebinds the holder's visual state whenever the game state flow emits. The state is recomputed
 * from the current login state and this game's state rather than from the emitted value.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GameStateBindingJob(
    private val activity: NewGameDetailsActivity,
    private val holder: NewGameDetailsAdapter.GameViewHolder
) {

    suspend fun run() {
        activity.middleLayer.gameLayer.gameStateFlow
            .map { _ ->
                val userState = activity.middleLayer.userService.userState
                val gameState = activity.middleLayer.gameLayer.getGameState(holder.mGameInfo)
                // Because of flowOn, this runs on Dispatchers.Default; only the binding in collect
                // stays in the caller's context.
                activity.updateVisualGameState(
                    userState.isLoggedIn,
                    gameState,
                    holder.mGameInfo
                )
            }
            .flowOn(Dispatchers.Default)
            .collect { state -> holder.bindUpdateUIGameState(state) }
    }
}
