/*
 * Stores a mutable copy of a collected leaderboard list and refreshes widgets with it.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.middle.leaderboard.LeaderboardInfo

private suspend fun LeaderBoardViewModel.onLeaderboardListCollected(leaderboardInfoList: List<LeaderboardInfo>) {
    fullList = leaderboardInfoList.toMutableList()
    updateWidgetsNow(leaderboardInfoList)
    // Notifications need a loaded game and a non-null top-most entry; otherwise skipped.
    if (gameLoaded) {
        leaderBoardHelper.topMostLeaderBoardInfo
            ?.let { leaderboardInfo ->
                showNotifications(leaderboardInfo)
            }
    }
}
