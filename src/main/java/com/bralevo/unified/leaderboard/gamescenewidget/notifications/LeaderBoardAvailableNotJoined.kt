/*
 * Decides when to show, and then builds, the notice for the top-most slot that invites a player
 * who has not joined to open a leaderboard's details. It applies when the leaderboard has not
 * started and begins within 30 minutes. fitTheBill requires a change from the previous info, and
 * getNotificationData then builds a localized title and a fixed message.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.startsInLessThan30Min
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel.WidgetPosition
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class LeaderBoardAvailableNotJoined : NotificationState {
    private var joined = false
    private val position = WidgetPosition.TOP_MOST
    private val status = LeaderboardInfo.Status.NOT_STARTED
    private val startIn30Min = true
    val titleId = "LOBBY_LEADER_BOARD_AVAILABLE_NOTIFICATION"
    val messageId = "LOBBY_LEADER_BOARD_CLICK_FOR_DETAILS"
    val displayTime = 15000L
    val icon = Icon.NONE

    /**
     * This uses the same transition rule as the joined case but requires joined to be false. A
     * previous info that was joined, had another status, or was over 1,800,000 ms from start lets
     * it fire. An unchanged, not-joined state under 30 minutes does not repeat it.
     */
    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, previousState: LeaderboardInfo?, rule: AccumulationRule?) =
        (previousState == null || previousState.status != status || previousState.joined != joined || previousState.millisecondsTillLeaderboardStart > 30 * 60 * 1000) && this.position == position &&
                leaderBoardInfo.status == status && startIn30Min == leaderBoardInfo.startsInLessThan30Min() && leaderBoardInfo.joined == joined

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, rule: AccumulationRule?): NotificationData {
        // The leaderboard's display name replaces the {0} placeholder in the localized title.
        val title = I18N[titleId].replace("{0}", leaderBoardInfo.displayName)
        // The fixed text is wrapped with flowJust to fill the flow-typed message slot, unlike the
        // ticking countdown.
        val message = I18N[messageId].flowJust()

        return NotificationData(title, message, icon, leaderBoardInfo, displayTime, position, null, true)
    }
}
