package com.bralevo.game

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * Quick switch between recently played games: which game is running, which ones the player can
 * switch back or forward to, and the game life-cycle calls that move the lists.
 */
interface GameSwitcher {
    var currentGameInfo: LobbyGameInfo?

    suspend fun getNext(): LobbyGameInfo?

    suspend fun getPrevious(): LobbyGameInfo?

    fun onGameClose(gameId: String)

    fun onGameStart(context: Context, gameInfo: GameInfo)

    fun onGameSwitch(context: Context, gameInfo: GameInfo)
}
