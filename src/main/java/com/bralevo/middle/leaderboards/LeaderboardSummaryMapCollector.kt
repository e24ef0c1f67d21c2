/*
 * Collector that narrows each emitted list of leaderboards to those the helper deems suitable for
 * the configured game.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardSummaryMapCollector(
    private val downstream: FlowCollector<List<LeaderboardInfo>>,
    private val helper: LeaderboardHelper,
    private val gameId: String
) : FlowCollector<List<LeaderboardInfo>> {

    override suspend fun emit(value: List<LeaderboardInfo>) {
        // A filtered list is emitted for every upstream list, even when it ends up empty, and
        // element order is kept.
        downstream.emit(
            value
                .filter { with(helper) { it.isSuitableForGame(gameId) } }
        )
    }
}
