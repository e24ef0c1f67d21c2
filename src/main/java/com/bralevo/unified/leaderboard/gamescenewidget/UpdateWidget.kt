/*
 * A NotificationAction subtype pairing a LeaderboardInfo with a no-argument callback.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.middle.leaderboard.LeaderboardInfo

data class UpdateWidget(val leaderBoardInfo: LeaderboardInfo, val updatedCallback: () -> Unit) :
    NotificationAction()
