package com.bralevo.middle.gameadvisor

import com.bralevo.middle.model.gameadvisor.GameAdvisorData

/**
 * The game advisor's suggestions for a game, cached per game.
 */
interface GameAdvisorManager {
    suspend fun getGameAdvisorData(gameId: String, canUseCache: Boolean): GameAdvisorData

    suspend fun hasGameAdvisorData(gameId: String): Boolean

    fun removeFromCache(gameId: String?)
}
