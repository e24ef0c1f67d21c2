/*
 * Accepts a nullable leaderboard list error and does nothing with it.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

private suspend fun onLeaderboardListError(it: Throwable?) {
}
