/*
 * Wraps one CheckRequest in a timeout taken from the helper's config and catches any failure.
 * Every caught error, including a timeout, goes to errorContinuation rather than the request's own
 * continuation.
 */
package com.bralevo.middle.features.geocomply

import com.bralevo.unified.utils.corouatines.onError
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeout

class LaunchCatchingCheck(
    private val helper: GeoComplyHelper,
    private val requestContinuation: Continuation<Unit>,
    private val showDialogOnGeocomplyRequested: Boolean,
    private val errorContinuation: Continuation<Unit>,
) {
    suspend fun execute() {
        try {
            // The configured interval is in seconds, so 30 becomes 30000 ms. Expiry throws a
            // TimeoutCancellationException, which the cancellation branch below handles.
            withTimeout(TimeUnit.SECONDS.toMillis(helper.geoComplyConfig.timeoutInterval)) {
                CheckRequest(helper, requestContinuation, showDialogOnGeocomplyRequested).execute()
            }
        } catch (e: Throwable) {
            errorContinuation.onError(
                if (e is CancellationException) {
                    // Only the message survives: it names the class two frames up the current
                    // stack, and the original exception is dropped.
                    Exception(
                        CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                            e
                        ).message
                    )
                } else {
                    Exception(e.message)
                }
            )
        }
    }
}
