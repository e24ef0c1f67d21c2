package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillStart
import com.bralevo.unified.leaderboard.convertDateToMillis
import com.bralevo.unified.leaderboard.formatTime
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

/**
 *Timed rule starts to earn points.
 *
 *Notification box will contain this message if a leaderboard is active and a rule is starting in more than 2 minutes, and that rule's end time differs from the leaderboard end time.
 *
 *The "{0}" placeholder of the message is replaced with the time left until the rule starts.
 *
 *Display time: 10 seconds
 *If the rule starts in more than 5 minutes, 5 minutes is displayed and the notification starts 5 minutes before the rule start time.
 */
class TimedRuleStartsEarnPointsIn_5_2_mins:NotificationState{

    val messageId = "LOBBY_LEADER_BOARD_STARTS_EARN_POINTS_IN_5_2_MINS"
    val displayTime = 10000L
    private val _5min = 5 * 60 * 1000L
    private val _2min = 2 * 60 * 1000L
    private val status = LeaderboardInfo.Status.ACTIVE

    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo,position: LeaderBoardViewModel.WidgetPosition,previousState: LeaderboardInfo?, rule: AccumulationRule?) = when{
        // This is the same new-rule test as the other timed rules. A null previous rule list fails
        // it.
        previousState == null || previousState.leaderboardRules?.all { it.ruleCode != rule?.getRuleCode() } ?: false->{
            leaderBoardInfo.status == status
                    && rule != null
                    && rule.endDateTime != leaderBoardInfo.leaderboardEndTime
                    && rule.calculateMillisTillStart(leaderBoardInfo.serverTimeOffset) > _2min
        }
        else-> false
    }

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: LeaderBoardViewModel.WidgetPosition, rule: AccumulationRule?):NotificationData{
        val startTime = if(rule != null){
            // For a rule more than 5 minutes away, the notification starts 300000 ms before the
            // rule start. For example, a rule 8 minutes away gives a start 3 minutes from now.
            // Otherwise start stays null.
            if(rule.calculateMillisTillStart(leaderBoardInfo.serverTimeOffset) > _5min){
                 convertDateToMillis(rule.startDateTime, leaderBoardInfo.serverTimeOffset)-_5min
            }else null
        }else null

        val timeLeft =  rule?.let {
            val millisTillStart = rule.calculateMillisTillStart(leaderBoardInfo.serverTimeOffset)
            // The cap keeps the text from ever showing more than 5 minutes.
            if(millisTillStart > _5min){
                _5min
            }else{
                millisTillStart
            } }
        // The rule must be non-null here. A null rule leaves timeLeft null and the !! throws.
        val message = I18N.get(messageId).replace("{0}",formatTime(timeLeft!!))
        return NotificationData(leaderBoardInfo.displayName,flowJust(message),
            leaderBoardInfo = leaderBoardInfo,
            displayTimeMillis = displayTime,
            widgetPosition = position,
            startDate = startTime)
    }

}
