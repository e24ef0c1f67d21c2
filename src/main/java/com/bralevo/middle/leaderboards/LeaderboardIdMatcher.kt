/*
 * Predicate that accepts a LeaderboardInfo only when its leaderboardId equals the id given at
 * construction.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.leaderboard.LeaderboardInfo

internal class LeaderboardIdMatcher(
    private val leaderboardId: Long
) : (LeaderboardInfo) -> Boolean {

    override fun invoke(leaderboardInfo: LeaderboardInfo): Boolean {
        return leaderboardInfo.leaderboardId == leaderboardId
    }
}
