/*
 * Forwards each leaderboard list to a wrapped collector, putting the helper's leaderboards for a
 * game in its place when a game id is given.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardUpdatesCollector(
    private val collector: FlowCollector<List<LeaderboardInfo>>,
    private val helper: LeaderboardHelper,
    private val gameId: String?
) : FlowCollector<List<LeaderboardInfo>> {
    override suspend fun emit(value: List<LeaderboardInfo>) {
        // When gameId is set, the upstream list is discarded.
        val leaderboards = if (gameId != null) helper.getLeaderboardsByGameId(gameId) else value
        collector.emit(leaderboards)
    }
}
