/*
 * Recognizes a leaderboard moving from not started to active and builds a notification for that
 * moment. Its title is the localized started text with the leaderboard's display name filled in.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class LeaderBoardStarted : NotificationState {

    private val status = LeaderboardInfo.Status.ACTIVE
    private val previousStatus = LeaderboardInfo.Status.NOT_STARTED
    val titleId = "LOBBY_LEADER_BOARD_STARTED"
    val displayTime = 5000L
    val icon = Icon.NONE

    override fun fitTheBill(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        previousState: LeaderboardInfo?,
        rule: AccumulationRule?
    ): Boolean {
        // A null previous state never matches, because the safe call yields null and null is not
        // NOT_STARTED. Position and rule are ignored, so the same transition matches at every
        // widget position.
        return leaderBoardInfo.status == status && previousState?.status == previousStatus
    }

    override fun getNotificationData(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        rule: AccumulationRule?
    ): NotificationData {
        // Only the literal placeholder {0} is replaced, and every occurrence of it gets the
        // display name; the body flow carries an empty string.
        val message = I18N.get(titleId).replace("{0}", leaderBoardInfo.displayName)
        return NotificationData(message, "".flowJust(), icon, leaderBoardInfo, displayTime, position)
    }
}
