/*
 * Runs the initial config load in the given context and reports the outcome through callbacks
 * instead of throwing.
 */
package com.bralevo.unified.splashscreen

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun SplashScreenPresenter.loadInitialConfigsWithErrors(
        cancellationContext: CoroutineContext,
        checkMaintenance: Boolean,
        onResult: (Unit) -> Unit,
        onError: (Throwable) -> Unit
) {
    try {
        withContext(cancellationContext) {
            loadInitialConfigsInContext(checkMaintenance)
        }
        // An exception thrown by onResult itself is also caught and passed to onError.
        onResult(Unit)
    } catch (e: Throwable) {
        // Cancellation is not rethrown here. It is wrapped in a new CancellationException that
        // names the class from stack frame two and is handed to onError.
        if (e is CancellationException) {
            onError(
                    CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className, 
                            e
                    )
            )
        } else {
            onError(e)
        }
    }
}
