package com.bralevo.middle

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Task that is responsible for enabling game launch flag from middle layer
 */
internal class AllowGameLaunchTask(
    private val middleLayer: MiddleLayer,
    private val logger: Logger,
) {
    /**
     * Runs enabling flag after delay
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            // The flag stays false for at least 500 ms after run starts; a cancellation during the
            // delay leaves it unset.
            delay(500)
            middleLayer.allowedGameLaunch = true
        } catch (e: Throwable) {
            // failures are swallowed; a cancellation is wrapped and rethrown
            if (e is CancellationException) {
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
        }
    }
}
