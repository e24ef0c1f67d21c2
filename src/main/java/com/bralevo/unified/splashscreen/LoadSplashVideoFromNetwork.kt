/*
 * Starts the splash video download when findSplashVideoDownload returns an item. The lookup runs
 * in the given context, while the download call runs in the caller's.
 */
package com.bralevo.unified.splashscreen

import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun SplashScreenPresenter.loadSplashVideoFromNetwork(
        cancellationContext: CoroutineContext, logger: Logger
) {
    try {
        val splashVideoDownload = withContext(cancellationContext) {
            findSplashVideoDownload()
        }
        splashVideoDownload?.let {
            DownloadManager.get().download(it)
        }
    } catch (e: Throwable) {
        // non-cancellation errors are swallowed here
        if (e is CancellationException) {
            // Cancellation is rethrown in a wrapper that names the class from stack frame two, so
            // the caller's coroutine still stops.
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
    }
}
