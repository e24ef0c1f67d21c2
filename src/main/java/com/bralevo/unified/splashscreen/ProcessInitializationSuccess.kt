/*
 * After initialization succeeds, loads the games to remove and records whether login should be
 * shown on start. It then either navigates on or shows the removal dialog. Cancellation propagates
 * wrapped, and other failures are logged and shown as a connection error.
 */
package com.bralevo.unified.splashscreen

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun SplashScreenPresenter.processInitializationSuccess(
        cancellationContext: CoroutineContext, logger: Logger
) {
    try {
        val gamesToRemove = withContext(cancellationContext) {
            loadGamesToRemove()
        }
        // This is set before either branch, so the value is current when navigateToNextScreen or
        // showRemovalDialog runs. It is true only if the licensee enables it and no user is logged
        // in.
        showLoginOnStart = middleLayer.repository.configs.licenseeSettings.showLoginOnStart
                && !middleLayer.repository.userInfo.isLoggedIn
        // An empty list skips the dialog entirely.
        if (gamesToRemove.isEmpty()) {
            navigateToNextScreen()
        } else {
            showRemovalDialog(gamesToRemove)
        }
    } catch (e: Throwable) {
        // a cancellation is rethrown, wrapped; other errors are logged and offer the retry
        if (e is CancellationException) {
            throw CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                    e
            )
        }
        logger.e(e)
        view.showCannotConnectToServerError()
    }
}
