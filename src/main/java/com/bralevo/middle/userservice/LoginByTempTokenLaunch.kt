/*
 * Runs the temp-token login steps in a fixed order: connection check, login, forced-update check,
 * loading URLs, ending window sessions, then reading broken-game status and passing it on as a
 * login response. The first failure skips the remaining steps and goes to the receiver's
 * handleException.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException

internal suspend fun UserServiceImpl.loginByTempTokenLaunch(
    loginCredentials: LoginCredentials,
    receiver: UserServiceImpl
) {
    try {
        network.checkNetworkConnection()
        loginWithPAS(loginCredentials)
        checkForceUpdate()
        getUrls.loadPredefinedUrls()
        userGameService.killAllWindowSessions()
        val brokenGamesStatus = getBrokenGamesStatus()
        loginResponseAction(brokenGamesStatus, true)
    } catch (throwable: Throwable) {
        // Cancellations are rewrapped with the name of the class that cancelled
        val error = if (throwable is CancellationException) {
            // The original cancellation is kept as the cause, so its own trace is not lost.
            CancellationException(
                "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                throwable
            )
        } else {
            throwable
        }
        receiver.handleException(error)
    }
}
