/*
 * Detects a timed rule for which calculateMillisTillEnd returns a positive value and whose end
 * differs from the leaderboard's end. The notification it builds also carries the rule's end time,
 * converted to millis with the server offset.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillEnd
import com.bralevo.unified.leaderboard.convertDateToMillis
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class TimedRuleNoLongerEarnsPoints : NotificationState {

    val messageId = "LOBBY_LEADER_BOARD_NOW_NOT_EARNS_POINTS"
    val displayTime = 10000L

    override fun fitTheBill(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        previousState: LeaderboardInfo?,
        rule: AccumulationRule?
    ): Boolean {
        // previous state check
        if (previousState == null ||
            previousState.leaderboardRules?.any { it.ruleCode == rule?.ruleCode } == false
        ) {
            // Any positive value qualifies with no upper bound, for example 1 or 3_600_000, while
            // 0 and below fail. The same previous-state gate as the other timed states applies, so
            // a rule already in the previous snapshot never matches.
            return rule != null
                    && rule.endDateTime != leaderBoardInfo.leaderboardEndTime
                    && rule.calculateMillisTillEnd(leaderBoardInfo.serverTimeOffset) > 0L
        }
        return false
    }

    override fun getNotificationData(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        rule: AccumulationRule?
    ): NotificationData {
        // The extra final argument is null when the rule or its endDateTime is null.
        return NotificationData(
            leaderBoardInfo.displayName,
            I18N.get(messageId).flowJust(),
            Icon.NONE,
            leaderBoardInfo,
            displayTime,
            position,
            rule?.endDateTime?.let { convertDateToMillis(it, leaderBoardInfo.serverTimeOffset) }
        )
    }
}
