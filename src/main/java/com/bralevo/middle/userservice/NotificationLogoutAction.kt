/*
 * Reloads the predefined URLs, then starts the switch to the logged-out state whatever the
 * outcome. Errors from the reload are dropped, while a cancellation is rethrown wrapped.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class NotificationLogoutAction constructor(private val userService: UserServiceImpl,
                                           private val logger: Logger) {

    suspend fun execute() {
        try {
            userService.getUrls.loadPredefinedUrls()
        } catch (t: Throwable) {
            // errors other than cancellation are swallowed here
            if (t is CancellationException) {
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
            }
        } finally {
            // Being in `finally` and on a separate non-cancelable scope, the state change is
            // started even when the cancellation is rethrown, and it runs outside this coroutine.
            uiScopeNonCancelable.launch {
                NotificationLogoutStateChange(userService, Logger).execute()
            }
        }
    }
}
