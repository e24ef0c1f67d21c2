package com.bralevo.unified.commons.game.user

import com.bralevo.middle.userservice.BrokenGamesInfo
import kotlinx.coroutines.flow.Flow

/**
 * Game mode and game sessions for the current user. Both getBrokenGames overloads suspend, so they
 * must be called from a coroutine. getFilteredBrokenGames is not suspending and takes an already
 * fetched BrokenGamesInfo.
 */
interface UserGameService {

    /**
     *  Reflection of 'real' mode status
     *  True == Real money mode
     */
    var isRealMode: Boolean

    /**
     * Flow of game mode flag state - we can use it to listen only
     */
    fun gameModeFlow(): Flow<Boolean>

    /**
     * Abort game by gameID
     * @param gameId game id
     */
    fun killWindowSession(gameId: String)

    /**
     * Abort all game sessions
     */
    fun killAllWindowSessions()

    /**
     * Returns a [BrokenGamesInfo] with all the broken games for the current user
     */
    suspend fun getBrokenGames(): BrokenGamesInfo

    /**
     * Returns a [BrokenGamesInfo] with all the broken games for the current user
     * @param forceUpdate - updates the cached value if set to `true`
     */
    suspend fun getBrokenGames(forceUpdate: Boolean): BrokenGamesInfo

    /**
     * Filters games that are not accessible for user in broken games info
     */
    fun getFilteredBrokenGames(brokenGamesInfo: BrokenGamesInfo): BrokenGamesInfo
}
