/*
 * Used as the action when collecting a Unit flow: each element causes one notification
 * subscription call on the shared helper.
 */
package com.bralevo.middle.leaderboards

/**
 * Invokes [LeaderboardHelper.subscribeOnLeaderBoardNotification] on each emitted value.
 */
internal class LeaderboardNotificationSubscriber(private val helper: LeaderboardHelper) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        helper.subscribeOnLeaderBoardNotification()
    }
}
