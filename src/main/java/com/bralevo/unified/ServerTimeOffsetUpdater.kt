package com.bralevo.unified

import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Class for updating the time status bar with the server time offset.
 */
class ServerTimeOffsetUpdater(
    private val activity: BaseActivity,
    private val context: CoroutineContext
) {

    suspend fun run() {
        try {
            // Only the fetch runs in the injected context, not the view update.
            val serverTimeOffsetInfo = withContext(context) {
                ServerTimeOffsetFetcher(activity).fetch()
            }
            activity.timeStatusBarView?.setTimeOffset(serverTimeOffsetInfo)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
            // Any other failure falls back to a default ServerTimeOffsetInfo.
            activity.timeStatusBarView?.setTimeOffset(ServerTimeOffsetInfo())
        }
    }
}
