/*
 * Contract for managing installed games: storage totals, lists of downloaded, filtered or ready
 * games, suggestions for removal and removing them, plus settings for auto-removal, a game-count
 * limit with its bounds, and Wi-Fi-only downloading. Summed game sizes are suspend functions, so
 * callers need a coroutine.
 */
package com.bralevo.game

import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo

interface GameManagement {

    var autoRemovingPeriod: Int

    val totalSpace: Long
    val freeSpace: Long
    val usedSpace: Long
    suspend fun getDownloadedGamesSize(): Long

    val downloadedGames: List<LobbyGameInfo>

    suspend fun getSelectedGamesSize(games: List<GameInfo>): Long

    fun getGamesByFilter(filter: GamesRepository.Filter): List<LobbyGameInfo>
    val readyToPlayGames: List<LobbyGameInfo>

    /**
     * Get list of games that can be removed automatically for some reason
     */
    suspend fun getSuggestedForRemovingGames(): List<LobbyGameInfo>

    suspend fun removeGames(games: List<LobbyGameInfo>)

    var autoRemovingStatus: Boolean
    fun checkGameLimit(): Boolean
    fun setWifiOnly(wifiOnly: Boolean)
    fun onWifiOnly(): Boolean
    fun checkWifiOnly(): Boolean
    var gameLimit: Int
    val maxLimit: Int
    val minLimit: Int
}
