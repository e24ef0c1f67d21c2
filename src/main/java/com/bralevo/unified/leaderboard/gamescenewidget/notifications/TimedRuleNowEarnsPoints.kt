/*
 * Decides whether a "now earns points" notification applies to a rule, and builds its data.
 * fitTheBill passes only for a rule not found in the previous state whose start differs from the
 * leaderboard start and has not yet passed. getNotificationData then pairs the localized message
 * with the rule's start in millis and the display time.
 */
package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillStart
import com.bralevo.unified.leaderboard.convertDateToMillis
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

/**
 * Timed rule now earns points
 *
 * Notification box will contain this message for a rule that was not in the previous state,
 * whose start time differs from the leaderboard start time.
 * Display time: 5 seconds
 */
class TimedRuleNowEarnsPoints:NotificationState{

    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo,position: LeaderBoardViewModel.WidgetPosition,previousState: LeaderboardInfo?, rule: AccumulationRule?): Boolean  = when{
        // A rule counts as new when previousState is null or no previous rule shares its code;
        // previous rules of null give false, so nothing shows.
        previousState == null || previousState.leaderboardRules?.all { it.ruleCode != rule?.getRuleCode() } ?: false->{
             // Zero millis till start still passes, so a rule starting exactly now qualifies.
             rule != null && rule.startDateTime != leaderBoardInfo.leaderboardStartTime && rule.calculateMillisTillStart(leaderBoardInfo.serverTimeOffset) >= 0
        }
        else-> false
     }


    /**
     * startDate is null when the rule or its startDateTime is null; otherwise it is that start
     * converted with the server time offset.
     */
    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: LeaderBoardViewModel.WidgetPosition, rule: AccumulationRule?)=
        NotificationData(leaderBoardInfo.displayName,flowJust(I18N.get(messageId)),
            leaderBoardInfo = leaderBoardInfo,
            startDate = rule?.startDateTime?.let { convertDateToMillis(it, leaderBoardInfo.serverTimeOffset) },
            displayTimeMillis = displayTime,widgetPosition = position)

    val messageId = "LOBBY_LEADER_BOARD_NOW_EARNS_POINTS"
    /**
     * In milliseconds, so the notification shows for 5 seconds.
     */
    val displayTime = 5000L
}
