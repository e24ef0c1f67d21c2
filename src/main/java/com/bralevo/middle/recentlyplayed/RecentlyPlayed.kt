/*
 * Contract for the recently played games: suspending reads of the whole list or of its first limit
 * entries, a cached list refreshed on request, and removing a game or saving its play date.
 */
package com.bralevo.middle.recentlyplayed

import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import java.util.Date

/**
 * The games the player played last, newest first.
 */
interface RecentlyPlayed {
    suspend fun getAllRecentlyPlayed(): List<LobbyGameInfo>

    suspend fun getRecentlyPlayed(limit: Int): List<LobbyGameInfo>

    val recentlyPlayedList: List<LobbyGameInfo>

    fun refreshCachedGamesList()

    fun removeRecords(gameInfo: GameInfo)

    fun saveLastPlayedDate(gameInfo: GameInfo, date: Date)
}
