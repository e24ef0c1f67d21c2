/*
 * Flow that applies per-game filtering to each leaderboard list from upstream; collect wraps the
 * caller's collector in a LeaderboardSummaryMapCollector with the same helper and game id.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardSummaryMapFlow(
    private val upstream: Flow<List<LeaderboardInfo>>,
    private val helper: LeaderboardHelper,
    private val gameId: String
) : Flow<List<LeaderboardInfo>> {

    override suspend fun collect(collector: FlowCollector<List<LeaderboardInfo>>) {
        // Upstream is collected once per collect call.
        upstream.collect(
            LeaderboardSummaryMapCollector(
                collector,
                helper,
                gameId
            )
        )
    }
}
