/*
 * Decides when to show, and then builds, a countdown notice for the top-most widget slot. The
 * notice is for a leaderboard the player has joined that has not started and begins within 30
 * minutes. fitTheBill compares the new info with the previous one, and getNotificationData turns
 * the matching info into a title and a ticking message.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillStart
import com.bralevo.unified.leaderboard.formatTime
import com.bralevo.unified.leaderboard.startsInLessThan30Min
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel.WidgetPosition
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowInterval
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.map

class LeaderBoardAvailableAndJoined : NotificationState {
    private val position = WidgetPosition.TOP_MOST
    private val status = LeaderboardInfo.Status.NOT_STARTED
    private val joined = true
    private val startIn30Min = true
    val messageId = "LOBBY_LEADER_BOARD_STARTS_IN"
    val displayTime = 5000L
    val icon = Icon.NONE

    /**
     * This matches only on a transition. The previous info must be absent, differ in status or
     * joined flag, or have been more than 30 * 60 * 1000 = 1,800,000 ms from start. For example,
     * moving from 1,900,000 ms to 1,700,000 ms matches once, and later updates under 30 minutes do
     * not.
     */
    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, previousState: LeaderboardInfo?, rule: AccumulationRule?) =
        (previousState == null || previousState.status != status || previousState.joined != joined || previousState.millisecondsTillLeaderboardStart > 30 * 60 * 1000) && this.position == position &&
                leaderBoardInfo.status == status && startIn30Min == leaderBoardInfo.startsInLessThan30Min() && leaderBoardInfo.joined == joined

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: WidgetPosition, rule: AccumulationRule?): NotificationData {
        val title = leaderBoardInfo.displayName
        val message = I18N[messageId]
        // On each tick of flowInterval the time till start is recomputed and put in place of {0},
        // so the text counts down while it is shown.
        val time = flowInterval(0L, 1L, TimeUnit.SECONDS).map { message.replace("{0}", formatTime(leaderBoardInfo.calculateMillisTillStart())) }

        return NotificationData(title, time, icon, leaderBoardInfo, displayTime, position)
    }
}
