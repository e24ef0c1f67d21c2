/*
 * Logs in with loginCredentials, not a parameter, through a fixed chain: network check, PAS login,
 * force-update check, predefined URL loading, window-session cleanup and broken-games lookup. The
 * chain ends with loginResponseAction. The first step that throws skips the rest.
 */
package com.bralevo.middle.userservice

import kotlinx.coroutines.CancellationException

internal suspend fun loginByExternalTokenCoroutine(
    impl: UserServiceImpl,
    receiver: UserServiceImpl
) {
    try {
        with(impl) {
            network.checkNetworkConnection()
            loginWithPAS(loginCredentials)
            checkForceUpdate()
            getUrls.loadPredefinedUrls()
            userGameService.killAllWindowSessions()
            val brokenGamesInfo = getBrokenGamesStatus()
            loginResponseAction(brokenGamesInfo, true)
        }
    } catch (throwable: Throwable) {
        receiver.handleException(
            if (throwable is CancellationException) {
                // Keeps the original cancellation as the cause and adds a message naming the class
                // at stack frame index 2.
                CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    throwable
                )
            } else throwable
        )
    }
}
