/*
 * Sends a summary-notification subscription request through the network manager, logging a failure
 * instead of propagating it.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_SubscribeSummaryNotificationsRequest
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

internal suspend fun sendSummarySubscription(
    manager: NCNetworkManager,
    data: LEADERBOARD_SubscribeSummaryNotificationsRequest,
    logger: Logger
) {
    try {
        manager.sendMessage(data)
    } catch (error: Throwable) {
        // Failures other than cancellation are logged and not rethrown
        if (error is CancellationException) {
            // Cancellation is rethrown as a new CancellationException that keeps the original as
            // its cause and names the class at stack frame index 2, so the coroutine still
            // cancels.
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", error)
        }

        // Any other error stops here, and the caller returns normally without learning that the
        // send failed.
        logger.error("sendSubscription() Error while send request", error)
    }
}
