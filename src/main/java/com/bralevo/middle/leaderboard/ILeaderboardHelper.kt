/*
 * Declares what the Leaderboard component offers: a feature check and HTML5 flag, an init and
 * reset pair, flows of leaderboard summaries, notifications and updates for a game, lookups by
 * game ID, suspending page and details requests, and a request to set the primary widget.
 */
package com.bralevo.middle.leaderboard

import kotlinx.coroutines.flow.Flow

/**
 * Interface that declares all available public function for the Leaderboard component
 */
interface ILeaderboardHelper {

    fun isFeatureEnabled(): Boolean

    val leaderBoardHtml5Enabled: Boolean

    fun init()
    fun reset()

    fun leaderBoardSummary(gameId: String): Flow<List<LeaderboardInfo>>

    fun leaderBoardNotification(gameId: String): Flow<Pair<LeaderboardInfo, LeaderboardInfo>>


    fun getLeaderboardsByGameId(gameId: String): List<LeaderboardInfo>

    suspend fun requestPrimaryLeaderBoardId(): String?

    suspend fun getLeaderboardsDetailsViewPage(): String?

    suspend fun getLeaderboardsDiscoveryPage(): String?

    fun getLeaderboardsUpdatesEmitter(gameId: String? = null): Flow<List<LeaderboardInfo>>

    fun sendSetPrimaryWidgetRequest(id: Long)

    suspend fun makeDetailsRequest(leaderbordId: Long): LeaderboardInfo?


    companion object {
        val discoveryCode = "leaderboards_discovery_page"
        val detailsCode = "leaderboards_details_view_page"
    }
}
