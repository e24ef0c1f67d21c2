/*
 * Holds the two ordered lists of notification states and an extension that turns a leaderboard
 * snapshot into the notifications to show. The lifecycle list yields at most one notification,
 * taken from its first matching entry. Each timed rule of the game is then tested against every
 * timed state, and each rule may yield several notifications.
 */
@file:JvmName("NotificationStateKt")

package com.bralevo.unified.leaderboard.gamescenewidget.notifications

import com.bralevo.middle.leaderboard.LeaderboardInfo
import com.bralevo.unified.leaderboard.gamescenewidget.LeaderBoardViewModel
import com.bralevo.unified.leaderboard.gamescenewidget.NotificationData
import com.bralevo.unified.leaderboard.timedRulesForGame
import com.bralevo.unified.utils.Logger

/**
 * Order matters here: notifications stops at the first entry whose fitTheBill returns true, so an
 * earlier state shadows any later one that also matches.
 */
val statesList: List<NotificationState> = listOf(
        LeaderBoardAvailableNotJoined(),
        LeaderBoardAvailableAndJoined(),
        LeaderBoardActiveNotJoined(),
        LeaderBoardActiveJoined(),
        LeaderBoardStarted(),
        LeaderBoardCompleted(),
        LeaderBoardFinished(),
        LeaderBoardCanceled()
)

val timedRuleList: List<NotificationState> = listOf(
        TimedRuleStartsEarnPointsIn_5_2_mins(),
        TimedRuleStartsEarnPointsIn_2_1_mins(),
        TimedRuleNowEarnsPoints(),
        TimedRuleJustStartedEarningPoints(),
        TimedRuleStopsEarnPointsIn_5_2_mins(),
        TimedRuleStopsEarnPointsIn_2_1_mins(),
        TimedRuleNoLongerEarnsPoints(),
        TimedRuleJustStoppedEarningPoints()
)

/**
 * The result lists the lifecycle notification first, then the timed ones grouped by rule in the
 * order timedRulesForGame returns them. It is empty when nothing matches.
 */
fun LeaderboardInfo.notifications(
        position: LeaderBoardViewModel.WidgetPosition,
        previousState: LeaderboardInfo? = null,
        gameCode: String
): List<NotificationData> =
        ArrayList<NotificationData>().apply {
            val leaderBoardState = statesList.firstOrNull {
                // Lifecycle states are tested with a null rule, and the same null is passed when
                // their data is built.
                it.fitTheBill(this@notifications, position, previousState, null)
            }

            leaderBoardState?.apply {
                add(getNotificationData(this@notifications, position, null))
                Logger.d("$position state added for ${this@notifications.displayName}")
            }

            this@notifications.timedRulesForGame(gameCode).forEach { timedRule ->
                timedRuleList.filter {
                    it.fitTheBill(this@notifications, position, previousState, timedRule)
                }.forEach {
                    Logger.d("$position state added for ${this@notifications.displayName}")
                    add(it.getNotificationData(this@notifications, position, timedRule))
                }
            }
        }
