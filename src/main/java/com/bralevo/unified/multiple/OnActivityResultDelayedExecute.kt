package com.bralevo.unified.multiple

import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * After a short delay, run the GeoComply check and switch to the requested game if it is not the current one.
 */
internal suspend fun MultipleGamesActivity.onActivityResultDelayedExecute(context: CoroutineContext, logger: Logger, params: LaunchGameParams) {
    try {
        withContext(context) {
            // Waits 20 ms on the given context before the check. Cancellation during the wait
            // lands in the catch below.
            delay(20)
            lobby.makeGeoComplyCheck(this@onActivityResultDelayedExecute)
        }
        // Reached only after the delay and check complete without throwing. Outside withContext,
        // `this` is the activity again.
        if (params.gameId != model.gameInfo?.id) {
            lobby.switchGame(this, params)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) {
            // Rethrown, wrapped; other failures are swallowed.
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
    }
}
