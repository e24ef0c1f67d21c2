package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.unified.leaderboard.formatTime
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

private suspend fun LeaderBoardViewModel.logPostponedNotification(
    context: CoroutineContext,
    delay: Long,
    data: NotificationData
) {
    try {
        // Runs on the given context, so the title and first message are read there.
        withContext(context) {
            // The log call itself is compiled out; only its message is built, which still collects the first message.
            val now = formatTime(delay)
            val title = data.title
            // first() suspends until the message flow emits; an empty flow throws
            // NoSuchElementException, which the catch absorbs.
            val text = "Postponed notification : $now,  '$title ${data.message.first()}' postponed for"
        }
    } catch (e: Throwable) {
        // Failures other than cancellation are only reported to the logger, never rethrown.
        if (e is CancellationException) {
            throw CancellationException(
                "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                e
            )
        }
    }
}
