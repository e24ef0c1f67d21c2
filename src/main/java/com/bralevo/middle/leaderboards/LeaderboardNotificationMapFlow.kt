/*
 * Flow that maps gateway summary notifications to their data payloads by routing upstream through
 * a LeaderboardNotificationMapCollector on each collect call.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.leaderboards.common.types.notification.LeaderboardSummaryNotificationInfo
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_SummaryNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardNotificationMapFlow(
    private val upstream: Flow<LEADERBOARD_SummaryNotification>
) : Flow<LeaderboardSummaryNotificationInfo> {

    override suspend fun collect(collector: FlowCollector<LeaderboardSummaryNotificationInfo>) {
        // Mapping runs in the collecting coroutine with no buffer in between, so a slow downstream
        // collector suspends upstream emission.
        upstream.collect(
            LeaderboardNotificationMapCollector(
                collector
            )
        )
    }
}
