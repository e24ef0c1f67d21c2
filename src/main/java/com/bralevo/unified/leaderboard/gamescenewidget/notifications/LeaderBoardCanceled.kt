/*
 * Decides when to show, and then builds, a cancellation notice with the canceled icon, shown for
 * 10,000 ms. Its title names the leaderboard and its message is empty. Position is never checked,
 * so it can match at any widget slot.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel.WidgetPosition
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class LeaderBoardCanceled : NotificationState {
    private val status = LeaderboardInfo.Status.CANCELLED_BY_ADMIN
    private val cancelledNotEnoughParticipants = LeaderboardInfo.Status.CANCELLED_DUE_TO_NOT_ENOUGH_PARTICIPANTS
    val titleId = "LOBBY_LEADER_BOARD_CANCELED"
    val displayTime = 10000L
    val icon = Icon.CANCELED

    /**
     * Because && binds tighter than ||, a cancellation by admin matches only when the previous
     * status was not already that one. A cancellation for too few participants matches on every
     * call, whatever the previous state.
     */
    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, previousState: LeaderboardInfo?, rule: AccumulationRule?) =
        (previousState == null || previousState.status != status) && leaderBoardInfo.status == status ||
                leaderBoardInfo.status == cancelledNotEnoughParticipants

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, rule: AccumulationRule?): NotificationData {
        val title = I18N[titleId].replace("{0}", leaderBoardInfo.displayName)

        // The empty string fills the message slot, so the title alone carries the text.
        return NotificationData(title, "".flowJust(), icon, leaderBoardInfo, displayTime, position, null, true)
    }
}
