/*
 * Takes a logger, a leaderboard-list flow collector and a non-null throwable, and returns without
 * logging, emitting or rethrowing.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ignoreLeaderboardListError(logger: Logger, flowCollector: FlowCollector<List<LeaderboardInfo>>, th: Throwable) {
            }
