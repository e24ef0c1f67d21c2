/*
 * Decides when to show, and then builds, a notice with the finished icon when a leaderboard is in
 * PENDING_REVIEW. It has a title naming the leaderboard and an empty message, shown for 10,000 ms.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel.WidgetPosition
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class LeaderBoardFinished : NotificationState {
    private val status = LeaderboardInfo.Status.PENDING_REVIEW
    val titleId = "LOBBY_LEADER_BOARD_FINISHED"
    val displayTime = 10000L
    val icon = Icon.FINISHED

    /**
     * At the top-most slot, any PENDING_REVIEW update matches. At other slots the previous info
     * must exist with a different status, so a null previous state or a repeated PENDING_REVIEW
     * gives nothing there.
     */
    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, previousState: LeaderboardInfo?, rule: AccumulationRule?) =
        leaderBoardInfo.status == status && (position == WidgetPosition.TOP_MOST
                || previousState?.status != null && previousState.status != status)

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, rule: AccumulationRule?): NotificationData {
        val title = I18N[titleId].replace("{0}", leaderBoardInfo.displayName)

        return NotificationData(title, "".flowJust(), icon, leaderBoardInfo, displayTime, position, null, true)
    }
}
