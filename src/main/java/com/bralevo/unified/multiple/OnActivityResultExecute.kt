package com.bralevo.unified.multiple

import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Run the GeoComply check and switch to the requested game if it is not the current one.
 */
internal suspend fun MultipleGamesActivity.onActivityResultExecute(context: CoroutineContext, logger: Logger, params: LaunchGameParams) {
    try {
        withContext(context) {
            // this@ passes the activity itself, not the CoroutineScope that withContext provides
            // as its receiver.
            lobby.makeGeoComplyCheck(this@onActivityResultExecute)
        }
        // Runs back in the caller's context, and only if the check returned without throwing. A
        // null gameInfo never equals the requested id, so it switches.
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
