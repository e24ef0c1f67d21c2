package com.bralevo.middle.features.geocomply

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Displays error message dialog.
 *
 * @param message message
 * @param activity [FragmentActivity] to show the error dialog
 */
private suspend fun GeoComplyHelper.showMessageProgress(message: String, activity: FragmentActivity?) {
    // A null activity is passed through unchanged; this function does not check it.
    showLocationProgressDialog(message, activity)
}

/**
 * Catches any error thrown during error message dialog display.
 *
 * @param message message
 * @param activity [FragmentActivity] to show the error dialog
 */
internal suspend fun GeoComplyHelper.showMessageLog(
    context: CoroutineContext,
    logger: Logger,
    message: String,
    activity: FragmentActivity?
) {
    // Every Throwable but a cancellation stops here, so a failed dialog never fails the coroutine
    // launched by handleSilentError.
    try {
        withContext(context) { showMessageProgress(message, activity) }.run { logger }
    } catch (ex: Throwable) {
        // a cancellation is wrapped with the caller's class name and rethrown
        if (ex is CancellationException) throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", ex)
        logger
    }
}
