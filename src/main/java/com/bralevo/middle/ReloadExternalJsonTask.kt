package com.bralevo.middle

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Task that is responsible for running reloading of external json
 */
internal class ReloadExternalJsonTask(
    private val middleLayer: MiddleLayer,
    private val logger: Logger,
) {

    /**
     * Reloads external json and notifies about the config change
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            // load new external json
            middleLayer.reloadExternalJsonSuspended()
            // handle changes in error manager also
            middleLayer.errorManager.handleErrors()

            // Emitted only after both steps above finish, so collectors see the reloaded json and
            // the updated error state; if either step throws, no change is signalled.
            middleLayer.configChangedSharedFlow.onNext()
        } catch (e: Throwable) {
            // failures are swallowed; a cancellation is wrapped and rethrown
            if (e is CancellationException) {
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
        }
    }

}
