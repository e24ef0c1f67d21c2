/*
 * Switches the service to logged-out, then emits false on its notification logout flow. If the
 * switch throws anything but cancellation, the emit is skipped and the error is dropped; a
 * cancellation is rethrown wrapped.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.CancellationException

class NotificationLogoutStateChange constructor(private val userService: UserServiceImpl,
                                           private val logger: Logger) {

    suspend fun execute() {
        try {
            userService.switchStateToLoggedOut()
            userService.notificationLogoutFlow.onNext(false)
        } catch (t: Throwable) {
            // errors other than cancellation are swallowed here
            if (t is CancellationException) {
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t)
            }
        }
    }
}
