/*
 * Accepts terms through PAS, then runs the post-login steps in order: force-update check,
 * predefined URLs, broken-games status and the login response. Any throw, cancellation included,
 * goes to handleException and is not rethrown.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException

internal suspend fun UserServiceImpl.acceptTermsAndConditionsLaunchCatching(credentials: LoginCredentials, receiver: UserServiceImpl) {
    try {
        acceptTermsAndConditionsWithPAS(credentials)
        checkForceUpdate()
        getUrls.loadPredefinedUrls()
        val info = getBrokenGamesStatus()
        loginResponseAction(info, true)
    } catch (e: Throwable) {
        // Cancellation is rewrapped with the class name at stack frame two, keeping the original
        // as cause.
        val ex = if (e is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e) else e
        receiver.handleException(ex)
    }
}
