/*
 * Decides when to show, and then builds, the notice that an active leaderboard's event limit has
 * been reached. It has a localized title naming the leaderboard and a fixed message. It never
 * matches without a previous state, so the first report for a leaderboard cannot trigger it.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.eventsCompleted
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel.WidgetPosition
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class LeaderBoardCompleted : NotificationState {
    private val status = LeaderboardInfo.Status.ACTIVE
    val titleId = "LOBBY_LEADER_BOARD_COMPLETED"
    val messageId = "LOBBY_LEADER_BOARD_LIMIT_REACHED"
    val displayTime = 10000L
    val icon = Icon.COMPLETED

    /**
     * With a previous state and ACTIVE status, the top-most slot matches whenever events are
     * completed. Other slots match only on the update where eventsCompleted turns from false to
     * true. For example, two completed updates in a row at a lower slot give only one notice.
     */
    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, previousState: LeaderboardInfo?, rule: AccumulationRule?) =
        previousState != null && leaderBoardInfo.status == status && (position == WidgetPosition.TOP_MOST && leaderBoardInfo.eventsCompleted() || leaderBoardInfo.eventsCompleted() && !previousState.eventsCompleted())

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, rule: AccumulationRule?): NotificationData {
        val title = I18N[titleId].replace("{0}", leaderBoardInfo.displayName)
        val message = I18N[messageId].flowJust()

        return NotificationData(title, message, icon, leaderBoardInfo, displayTime, position, null, true)
    }
}
