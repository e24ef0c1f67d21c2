/*
 * A leaderboard flow that collects its upstream through LeaderboardUpdatesCollector, so every
 * collection applies the same optional game-id lookup through the helper.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardUpdatesFlow(
    private val upstream: Flow<List<LeaderboardInfo>>,
    private val gameId: String?,
    private val helper: LeaderboardHelper
) : Flow<List<LeaderboardInfo>> {

    /**
     * Each collect call builds a new wrapping collector around the given one.
     */
    override suspend fun collect(collector: FlowCollector<List<LeaderboardInfo>>) =
        upstream.collect(LeaderboardUpdatesCollector(collector, helper, gameId))
}
