/*
 * Collector that forwards a pair of LeaderboardInfo values downstream only when the helper judges
 * the second element suitable for the configured game.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardNotificationFilterCollector(
    private val downstream: FlowCollector<Pair<LeaderboardInfo, LeaderboardInfo>>,
    private val helper: LeaderboardHelper,
    private val gameId: String
) : FlowCollector<Pair<LeaderboardInfo, LeaderboardInfo>> {

    override suspend fun emit(value: Pair<LeaderboardInfo, LeaderboardInfo>) {
        // Only the second element is checked and the first is never examined; a rejected pair is
        // dropped silently.
        if (with(helper) { value.second.isSuitableForGame(gameId) }) {
            downstream.emit(value)
        }
    }
}
