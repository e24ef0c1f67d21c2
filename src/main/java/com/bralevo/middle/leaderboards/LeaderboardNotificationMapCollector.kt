/*
 * Collector that unwraps each summary notification message and passes only its data payload
 * downstream.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.leaderboards.common.types.notification.LeaderboardSummaryNotificationInfo
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_SummaryNotification
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardNotificationMapCollector(
    private val downstream: FlowCollector<LeaderboardSummaryNotificationInfo>
) : FlowCollector<LEADERBOARD_SummaryNotification> {

    override suspend fun emit(value: LEADERBOARD_SummaryNotification) {
        // No filtering is done here, so every upstream message yields exactly one downstream
        // emission.
        downstream.emit(value.data)
    }
}
