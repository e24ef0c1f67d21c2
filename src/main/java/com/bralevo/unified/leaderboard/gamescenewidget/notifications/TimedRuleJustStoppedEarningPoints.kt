/*
 * Detects that a timed rule of a leaderboard has just stopped earning points. It builds a
 * notification with the display name as title and the localized message as body, using the display
 * time 10000.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillEnd
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class TimedRuleJustStoppedEarningPoints : NotificationState {

    val messageId = "LOBBY_LEADER_BOARD_JUST_ENDED_EARNING_POINTS"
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
            // The range excludes 0 because until is half-open: -120_000 and -1 match, but 0 and
            // -120_001 do not. Rules ending at the leaderboard's own end time are skipped.
            return rule != null
                    && rule.endDateTime != leaderBoardInfo.leaderboardEndTime
                    && rule.calculateMillisTillEnd(leaderBoardInfo.serverTimeOffset) in -120_000L until 0L
        }
        // Reached when the previous snapshot already lists a rule with this ruleCode or has null
        // rules.
        return false
    }

    override fun getNotificationData(
        leaderBoardInfo: LeaderboardInfo,
        position: LeaderBoardViewModel.WidgetPosition,
        rule: AccumulationRule?
    ): NotificationData {
        return NotificationData(
            leaderBoardInfo.displayName,
            I18N.get(messageId).flowJust(),
            Icon.NONE,
            leaderBoardInfo,
            displayTime,
            position
        )
    }
}
