/*
 * Decides whether to warn that a timed accumulation rule of an active leaderboard will soon stop
 * earning points, and builds that warning. fitTheBill gates the warning on the leaderboard and
 * rule state. getNotificationData relies on that gate having passed with a non-null rule, and
 * schedules the message for five minutes before the rule ends, or for no set start when less time
 * remains.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillEnd
import com.bralevo.unified.leaderboard.convertDateToMillis
import com.bralevo.unified.leaderboard.formatTime
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class TimedRuleStopsEarnPointsIn_5_2_mins : NotificationState {
    val messageId = "LOBBY_LEADER_BOARD_STOPS_EARN_POINTS_IN_5_2_MINS"
    val displayTime = 10000L
    private val _5min = 300000L
    private val _2min = 120000L
    private val status = LeaderboardInfo.Status.ACTIVE

    /**
     * True only for an active leaderboard, a non-null rule whose end differs from the
     * leaderboard's end, and more than 120000 ms (2 minutes) left. A non-null previous state
     * passes only when its rule list exists and lacks this rule's code, because a null list makes
     * the check false.
     */
    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo, position: LeaderBoardViewModel.WidgetPosition, previousState: LeaderboardInfo?, rule: AccumulationRule?): Boolean {
        // A previous state must have a rule list without this rule
        return (previousState == null || previousState.leaderboardRules?.none { rule?.ruleCode == it.ruleCode } == true) &&
                leaderBoardInfo.status == status &&
                rule != null &&
                rule.endDateTime != leaderBoardInfo.leaderboardEndTime &&
                rule.calculateMillisTillEnd(leaderBoardInfo.serverTimeOffset) > _2min
    }

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: LeaderBoardViewModel.WidgetPosition, rule: AccumulationRule?): NotificationData {
        val leaderboardId = leaderBoardInfo.displayName
        // With 8 minutes left, the start is the rule's end in millis minus 300000; with 3 minutes
        // left it is null.
        val initDelay = if (rule != null && rule.calculateMillisTillEnd(leaderBoardInfo.serverTimeOffset) > _5min) {
            convertDateToMillis(rule.endDateTime, leaderBoardInfo.serverTimeOffset) - _5min
        } else null
        // The text is capped at 5 minutes, so 8 minutes left reads as 5 and 3 minutes left reads
        // as 3. The rule must be non-null here, or the call throws.
        val remainingTime = rule?.let {
            it.calculateMillisTillEnd(leaderBoardInfo.serverTimeOffset).let {
                if (it > _5min) formatTime(_5min)
                else formatTime(it)
            }
        }!!

        return NotificationData(
                leaderboardId,
                I18N.get(messageId).replace("{0}", remainingTime).flowJust(),
                Icon.NONE,
                leaderBoardInfo,
                displayTime,
                position,
                startDate = initDelay
        )
    }
}
