/*
 * Runs reLogin(true) on the user service and catches every Throwable, so no failure leaves this
 * function.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun UserServiceImpl.resumeLoginCatching(scope: CoroutineScope, logger: Logger) {
    try {
        reLogin(true)
    } catch (e: Throwable) {
        // Only cancellations reach this branch; the message names the class found two frames up
        // the current thread's stack.
        if (e is CancellationException) {
            // The wrapped cancellation is built but not rethrown
            kotlinx.coroutines.CancellationException(
                "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                e
            )
        }
    }
}
