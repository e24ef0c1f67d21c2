package com.bralevo.unified

import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

fun MainActivity.findDeepLinkApp(appId: String?) {
    lifecycleScope.launch {
        try {
            // The app list is loaded off the main thread
            val list = withContext(Dispatchers.IO + Job()) { fetchMoreApps() }
            Logger.info(MainActivity.TAG, list.toTypedArray<AppInfo?>().contentToString())
            // Matching ignores case, and only the first matching app is installed. No match means
            // nothing happens.
            list.firstOrNull { it.applicationId.equals(appId!!, ignoreCase = true) }?.let {
                // The install runs in its own coroutine, so its failures are caught and logged by
                // installDeepLinkApp itself.
                lifecycleScope.launch(EmptyCoroutineContext) { installDeepLinkApp(it) }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown, wrapped with the calling class name. Every other error is
            // logged as an error.
            if (e is CancellationException) throw CancellationException(
                "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                e
            )
            else Logger.error(MainActivity.TAG, e)
        }
    }
}
