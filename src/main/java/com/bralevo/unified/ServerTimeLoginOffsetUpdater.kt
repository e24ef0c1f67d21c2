/*
 * Fetches the login offset on the supplied context and gives the status bar a session timer start
 * based on it, plus the login state; failures other than cancellation start the timer from now.
 */
package com.bralevo.unified

import android.os.SystemClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Class for updating the session timer of the time status bar from the server login time offset.
 */
class ServerTimeLoginOffsetUpdater(
    private val activity: BaseActivity,
    private val context: CoroutineContext
) {

    suspend fun run() {
        try {
            val serverTimeLoginOffset = withContext(context) {
                ServerTimeLoginOffsetFetcher(activity).fetch()
            }
            // The start is elapsed realtime minus the offset: 90000 − 30000 gives 60000.
            activity.timeStatusBarView?.setSessionTimerState(
                    activity.userService.userState.isLoggedIn,
                    SystemClock.elapsedRealtime() - serverTimeLoginOffset
            )
        } catch (e: Throwable) {
            if (e is CancellationException) {
                // Cancellation is rethrown, wrapped with a stack frame's class name, so the
                // coroutine still ends.
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
            activity.timeStatusBarView?.setSessionTimerState(
                    activity.userService.userState.isLoggedIn,
                    SystemClock.elapsedRealtime()
            )
        }
    }
}
