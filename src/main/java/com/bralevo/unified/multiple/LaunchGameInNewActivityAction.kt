/*
 * Runs the lobby's check on the given coroutine context, then launches the game with params. Any
 * failure force-closes the activity; cancellation is then rethrown wrapped, and other errors are
 * swallowed.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.commons.game.LaunchGameParams

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class LaunchGameInNewActivityAction(private val context: CoroutineContext, private val activity: MultipleGamesActivity, private val params: LaunchGameParams) {

    suspend fun run(){
        try {
            activity.lobby.apply {
                withContext(context){
                    makeGeoComplyCheck(activity)
                }
                // Skipped if the check throws; runs in the caller's context, outside withContext.
                launchGame(activity, params)
            }
        } catch (e: Throwable) {
            // Comes before the cancellation test, so a cancelled launch also closes the activity.
            activity.closeForce()
            if(e is CancellationException){
                // the cancellation is wrapped and rethrown
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
        }
    }
}
