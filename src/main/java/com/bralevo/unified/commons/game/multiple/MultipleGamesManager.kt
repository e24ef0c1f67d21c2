package com.bralevo.unified.commons.game.multiple

import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.flow.Flow

/**
 * Manages launching of multiple lobby games
 */
interface MultipleGamesManager {

    /**
     * Flow indicating whether Multiple Games Activity was started
     */
    val isMultiGameStarted: Flow<Boolean>

    /**
     * Indicates if this is MultiGame launch
     */
    var isGameLaunched: Boolean

    /**
     * List with games available to launch
     */
    val availableGames: List<LobbyGameInfo>

    /**
     * Used when the multiple games activity is started
     */
    fun onMultipleGamesActivityStarted()

    /***
     * Used when a game is opened in multiple games mode
     */
    fun onGameOpened(gameId: String)

    /**
     * Used when a game is closed in multiple games mode
     */
    fun onGameClosed(gameId: String)

    /***
     * Determines whether multiple games mode available
     * @param gameId - game id
     */
    fun isMultiGameSupported(gameId: String?): Boolean

}
