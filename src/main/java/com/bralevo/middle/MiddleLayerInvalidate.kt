package com.bralevo.middle

import kotlinx.coroutines.CancellationException

/**
 * Never throws on logout failure: such a failure stops here and the function returns
 * normally. Cancellation is wrapped and rethrown.
 */
suspend fun MiddleLayer.invalidate() {
    try {
        userService.logout()
    } catch (t: Throwable) {
        // Failures are swallowed; cancellation is wrapped and rethrown.
        if (t is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
        }
    }
}
