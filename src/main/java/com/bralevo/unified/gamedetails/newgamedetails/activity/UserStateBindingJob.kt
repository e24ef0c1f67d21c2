/*
 * Rebinds the holder's visual state on each user state emission, pairing the emitted login flag
 * with this game's current state. The mapping runs on Dispatchers.Default and binding runs in the
 * caller's context.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class UserStateBindingJob(
    private val activity: NewGameDetailsActivity,
    private val holder: NewGameDetailsAdapter.GameViewHolder
) {

    suspend fun run() {
        activity.middleLayer.userService.userStateFlow
            .asVisualFlow(activity, holder)
            .flowOn(Dispatchers.Default)
            .collect { state -> holder.bindUpdateUIGameState(state) }
    }

    /**
     * Game state is read on each emission, not once when the flow is built.
     */
    private fun Flow<UserState>.asVisualFlow(
        activity: NewGameDetailsActivity,
        holder: NewGameDetailsAdapter.GameViewHolder
    ) = this.map { userState ->
        val gameState = activity.middleLayer.gameLayer.getGameState(holder.mGameInfo)
        activity.updateVisualGameState(
            userState.isLoggedIn,
            gameState,
            holder.mGameInfo
        )
    }
}
