package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.leaderboards.common.types.domain.AccumulationRule
import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.leaderboard.calculateMillisTillEnd
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.utils.corouatines.flowJust

/**
 *Timed rule stops to earn points in 1 to 2 minutes
 *
 * Notification box will contain this message if a leaderboard is active and a rule stops in 1 to 2 minutes, and that rule's end time differs from the leaderboard end time.
 *
 * Display time: 10 seconds
 */
class TimedRuleStopsEarnPointsIn_2_1_mins:NotificationState{

    val messageId = "LOBBY_LEADER_BOARD_STOPS_EARN_POINTS_IN_2_1_MINS"
    val displayTime = 10000L
    private val status = LeaderboardInfo.Status.ACTIVE
    private val _2min = 2 * 60 * 1000L
    /**
     * 60 * 1000 = 60000 ms, one minute.
     */
    private val _1min =  60 * 1000L
    override fun fitTheBill(leaderBoardInfo: LeaderboardInfo,position: LeaderBoardViewModel.WidgetPosition,previousState: LeaderboardInfo?, rule: AccumulationRule?) = when{
        // New rules only: this matches when there is no previous state or no previous rule shares
        // this code. A null previous rule list fails.
        previousState == null || previousState.leaderboardRules?.all { it.ruleCode != rule?.getRuleCode() } ?: false->{
            // A null rule fails through the elvis false. The rule end must also differ from the
            // leaderboard end.
            leaderBoardInfo.status == status && rule?.let {
                //may be startDateTime?
                it.endDateTime!= leaderBoardInfo.leaderboardEndTime  && rule.calculateMillisTillEnd(leaderBoardInfo.serverTimeOffset).let {
                    // Both ends are included: this matches while 60000 to 120000 ms remain before
                    // the rule ends.
                    it in _1min.._2min
                }
            } ?: false
        }
        else-> false
    }

    override fun getNotificationData(leaderBoardInfo: LeaderboardInfo, position: LeaderBoardViewModel.WidgetPosition, rule: AccumulationRule?)=
        NotificationData(leaderBoardInfo.displayName,flowJust(I18N.get(messageId)),
            leaderBoardInfo = leaderBoardInfo,
            displayTimeMillis = displayTime,widgetPosition = position)

}
