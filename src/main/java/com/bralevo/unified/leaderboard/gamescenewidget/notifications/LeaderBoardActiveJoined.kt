/*
 * Decides when an active, joined leaderboard in the top-most widget slot earns a notification, and
 * builds it. fitTheBill gates the case, and getNotificationData packages the display name, a
 * localized message and these fixed settings.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class LeaderBoardActiveJoined : NotificationState {
    private val position = LeaderBoardViewModel.WidgetPosition.TOP_MOST
    private val status = LeaderboardInfo.Status.ACTIVE
    private val joined = true
    val messageId = "LOBBY_LEADER_BOARD_ACTIVE_NOTIFICATION"
    /**
     * Milliseconds, so 5000 is five seconds.
     */
    val displayTime = 5000L
    val icon = Icon.NONE

    override fun fitTheBill(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        previousState: LeaderboardInfo?,
        rule: AccumulationRule?
    ): Boolean {
        // True only on entry into active-and-joined: a previous state that was already active and
        // joined gives false, so repeated updates do not re-notify. It also requires the top-most
        // position and an event count that differs from its limit.
        return (previousState == null || previousState.status != status || previousState.joined != joined) &&
                leaderBoardInfo.status == status &&
                leaderBoardInfo.joined == joined &&
                this.position == position &&
                leaderBoardInfo.eventCount != leaderBoardInfo.eventCountLimit
    }

    override fun getNotificationData(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        rule: AccumulationRule?
    ): NotificationData {
        // The title is the raw display name; only the message is localized and wrapped by
        // flowJust.
        return NotificationData(
            title = leaderBoardInfo.displayName,
            message = I18N.get(messageId).flowJust(),
            icon = icon,
            leaderBoardInfo = leaderBoardInfo,
            displayTimeMillis = displayTime,
            widgetPosition = position
        )
    }
}
