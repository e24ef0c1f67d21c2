package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun queueNotification(context: CoroutineContext, notification: NotificationData) {
    // Failures other than cancellation are logged and never reach the caller.
    try {
        withContext(context) {
            // first() throws on an empty message. That error is caught below and logged.
            Logger.d("LEADER_BOARD", "Queued notification: ${notification.title} ${notification.message.first()}")
        }
    } catch (e: Throwable) {
        // Cancellation is wrapped with the caller's class name and rethrown
        Logger.e(
            if (e is CancellationException) {
                throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
            } else {
                e
            }
        )
    }
}
