/*
 * Action that forwards a notification click to the fragment's model, passing the fragment's
 * activity and the notification's leaderboard info.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

internal class NotificationClickedAction(
    private val fragment: LeaderBoardFragment,
    private val notificationData: NotificationData
) : () -> Unit {
    override fun invoke() {
        fragment.model.onNotificationClicked(fragment.activity, notificationData.leaderBoardInfo)
    }
}
