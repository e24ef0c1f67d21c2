package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.middle.leaderboard.LeaderboardInfo

/** Checks if a leaderboard has the same Id as the updated one so it can be replaced with the update */
class SameLeaderboardId(
    private val updatedLeaderBoardInfo: LeaderboardInfo
) : (LeaderboardInfo) -> Boolean {
    /**
     * Only leaderboardId is compared, so entries with other changed fields still match.
     */
    override fun invoke(leaderBoard: LeaderboardInfo): Boolean {
        return leaderBoard.leaderboardId == updatedLeaderBoardInfo.leaderboardId
    }
}
