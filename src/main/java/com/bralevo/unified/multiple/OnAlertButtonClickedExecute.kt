/*
 * Runs the lobby logout on the supplied coroutine context, then calls closeForce(true) back in the
 * caller's context.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Invoke logout and finish activity.
 */
internal suspend fun MultipleGamesActivity.onAlertButtonClickedExecute(
    context: CoroutineContext,
    logger: Logger
) {
    try {
        withContext(context) {
            onAlertButtonClickedLogout()
        }
        // Reached only after logout returns normally; if logout throws, closeForce is skipped and
        // the error is only logged.
        closeForce(true)
    } catch (e: Throwable) {
        if (e is CancellationException) {
            // Rethrown, wrapped; other failures go to the logger.
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
        logger.e(e)
    }
}
