/*
 * Takes a leaderboard-list flow collector and a nullable throwable, and does nothing with either.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ignoreLeaderboardListCompletion(flowCollector: FlowCollector<List<LeaderboardInfo>>, th: Throwable?) {
            }
