/*
 * Decides when an active leaderboard the user has not joined earns a notification, in any widget
 * position, and builds a fifteen-second one whose localized title embeds the leaderboard name.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class LeaderBoardActiveNotJoined : NotificationState {
    private val status = LeaderboardInfo.Status.ACTIVE
    private var joined = false
    val titleId = "LOBBY_LEADER_BOARD_AVAILABLE_NOTIFICATION"
    val messageId = "LOBBY_LEADER_BOARD_CLICK_FOR_DETAILS"
    val displayTime = 15000L
    val icon = Icon.NONE

    override fun fitTheBill(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        previousState: LeaderboardInfo?,
        rule: AccumulationRule?
    ): Boolean {
       // True only on entry into the active, not-joined state; unlike the joined variant, neither
       // position nor event count is checked.
       return (previousState == null || previousState.status != status || previousState.joined != joined) &&
                leaderBoardInfo.status == status &&
                leaderBoardInfo.joined == joined
    }

    override fun getNotificationData(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        rule: AccumulationRule?
    ): NotificationData {
        // The {0} placeholder in the localized title becomes the display name, and the title stays
        // a plain string while the message is wrapped by flowJust.
        val title = I18N.get(titleId).replace("{0}", leaderBoardInfo.displayName)
        // Arguments are positional here: the trailing null and true fill the two parameters after
        // the widget position.
        return NotificationData(
            title,
            I18N.get(messageId).flowJust(),
            icon,
            leaderBoardInfo,
            displayTime,
            position,
            null,
            true
        )
    }
}
