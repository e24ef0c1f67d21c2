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
    // Every Throwable, cancellation included, stops here, so a failed or cancelled dialog never
    // fails the coroutine launched by handleSilentError.
    try {
        withContext(context) { showMessageProgress(message, activity) }.run { logger }
    } catch (ex: Throwable) {
        // a cancellation is only wrapped with the caller's class name, not rethrown
        if (ex is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", ex)
        logger
    }
}
