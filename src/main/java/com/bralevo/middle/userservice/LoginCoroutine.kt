/*
 * Logs in with the supplied credentials through a network check, PAS login, force-update check,
 * predefined URL loading, an optional server time offset fetch, window-session cleanup and a
 * broken-games lookup. The lookup's result goes to loginResponseAction. Any throwable stops the
 * chain and goes to receiver.handleException.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException

internal suspend fun loginCoroutine(
    impl: UserServiceImpl,
    loginCredentials: LoginCredentials,
    receiver: UserServiceImpl
) {
    try {
        with(impl) {
            network.checkNetworkConnection()
            loginWithPAS(loginCredentials)
            checkForceUpdate()
            getUrls.loadPredefinedUrls()
            // Fetches the server time offset only when the licensee settings have leaderboards
            // enabled; otherwise that step is skipped.
            if (repository.licenseeSettings.leaderBoards.isEnabled) {
                umsService.getServerTimeOffset()
            }
            userGameService.killAllWindowSessions()
            val brokenGamesInfo = getBrokenGamesStatus()
            loginResponseAction(brokenGamesInfo, true)
        }
    } catch (throwable: Throwable) {
        receiver.handleException(
            if (throwable is CancellationException) {
                CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    throwable
                )
            } else throwable
        )
    }
}
