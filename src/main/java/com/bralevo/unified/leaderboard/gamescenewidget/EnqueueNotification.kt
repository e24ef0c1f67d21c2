/*
 * Logs the notification's title at debug level, then wraps it in ShowNotification and passes it to
 * notificationsQueue through onNext.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onNext

fun LeaderBoardViewModel.enqueueNotification(notification: NotificationData) {
    Logger.d("LEADER_BOARD", "Queued notification: ${notification.title}")
    notificationsQueue.onNext(ShowNotification(notification))
}
