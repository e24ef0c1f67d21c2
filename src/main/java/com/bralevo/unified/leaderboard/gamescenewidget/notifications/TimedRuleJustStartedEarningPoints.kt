/*
 * Detects that a timed rule of a leaderboard has just begun earning points. It builds a
 * notification whose title is the display name and whose body flow carries the localized message.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillStart
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.Icon
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

class TimedRuleJustStartedEarningPoints : NotificationState {

    val messageId = "LOBBY_LEADER_BOARD_JUST_STARTED_EARNING_POINTS"
    val displayTime = 5000L

    /**
     * Only rules absent from the previous snapshot qualify. With no previous state the check runs;
     * it returns false when the previous rules list the same ruleCode or are null.
     */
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
            // A rule starting at the leaderboard's own start time is excluded. For example,
            // calculateMillisTillStart giving -30_000 matches, since the range -120_000..0 is
            // inclusive, but -150_000 or 1 does not.
            return rule != null
                    && rule.startDateTime != leaderBoardInfo.leaderboardStartTime
                    && rule.calculateMillisTillStart(leaderBoardInfo.serverTimeOffset
            ) in -120_000L..0L
        }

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
