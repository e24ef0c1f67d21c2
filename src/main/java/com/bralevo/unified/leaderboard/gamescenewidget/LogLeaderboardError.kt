package com.bralevo.unified.leaderboard.gamescenewidget

/**
 * Takes a non-null Throwable, unlike onLeaderboardListError.
 */
private suspend fun LeaderBoardViewModel.logLeaderboardError(t: Throwable) {
    // The log call for the error is compiled out.
}
