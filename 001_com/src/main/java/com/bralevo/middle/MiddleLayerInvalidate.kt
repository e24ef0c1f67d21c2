package com.bralevo.middle

import kotlinx.coroutines.CancellationException

/**
 * Never throws: any logout failure, cancellation included, stops here and the function returns
 * normally.
 */
suspend fun MiddleLayer.invalidate() {
    try {
        userService.logout()
    } catch (t: Throwable) {
        // Failures are swallowed; cancellation is only wrapped, not rethrown.
        if (t is CancellationException) {
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
        }
    }
}
