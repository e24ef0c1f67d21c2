/*
 * Flow that filters leaderboard pairs by game suitability: each collect call wraps the caller's
 * collector in a LeaderboardNotificationFilterCollector and collects upstream into it.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardNotificationFilterFlow(
    private val upstream: Flow<Pair<LeaderboardInfo, LeaderboardInfo>>,
    private val helper: LeaderboardHelper,
    private val gameId: String
) : Flow<Pair<LeaderboardInfo, LeaderboardInfo>> {

    override suspend fun collect(collector: FlowCollector<Pair<LeaderboardInfo, LeaderboardInfo>>) {
        // Nothing is read from upstream until collect runs, and each collect call starts a fresh
        // collection of upstream with a new filtering collector.
        upstream.collect(
            LeaderboardNotificationFilterCollector(
                collector,
                helper,
                gameId
            )
        )
    }
}
