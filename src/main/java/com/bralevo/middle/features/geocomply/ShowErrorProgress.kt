package com.bralevo.middle.features.geocomply

import androidx.fragment.app.FragmentManager
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Displays geocomply error dialog.
 *
 * @param error geocomply exception
 * @param manager fragment manager
 */
private suspend fun GeoComplyHelper.showErrorProgress(error: GeoComplyException, manager: FragmentManager) {
    showLocationProgressDialog(error.errors, manager)
}

/**
 * Catches any error thrown during geocomply error dialog display.
 *
 * @param error geocomply exception
 * @param manager fragment manager
 */
internal suspend fun GeoComplyHelper.showErrorLog(
    context: CoroutineContext,
    logger: Logger,
    error: GeoComplyException,
    manager: FragmentManager
) {
    // Every Throwable but a cancellation stops here, so the coroutine launched by
    // handleSilentError completes normally even if the dialog fails.
    try {
        // Runs on the given context; the caller passes Dispatchers.IO with a fresh Job.
        withContext(context) { showErrorProgress(error, manager) }.run { logger }
    } catch (ex: Throwable) {
        // a cancellation is wrapped with the caller's class name and rethrown
        if (ex is CancellationException) throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", ex)
        logger
    }
}
