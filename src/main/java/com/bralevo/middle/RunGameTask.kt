/*
 * Starts a game in the given activity with the given launch parameters, after first letting the
 * middle layer's geoComplyHelper show its dialog if needed. The dialog step finishes before
 * startGame is called. Any failure other than cancellation is swallowed, so the caller never sees
 * either step's error.
 */
package com.bralevo.middle

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Task that is responsible for running a game.
 */
internal class RunGameTask(
    private val context: CoroutineContext,
    private val logger: Logger,
    private val middleLayer: MiddleLayer,
    private val activity: FragmentActivity,
    private val params: LaunchGameParams,
    private val dialogActivity: FragmentActivity,
) {

    /**
     * Runs game
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            // The dialog is shown through dialogActivity's fragment manager, on the injected
            // context.
            withContext(context) { middleLayer.geoComplyHelper.showDialogIfNeeded(dialogActivity.supportFragmentManager) }
            middleLayer.gameLayer.startGame(activity, params)
        } catch (e: Throwable) {
            // failures are swallowed; a cancellation is wrapped and rethrown
            if (e is CancellationException) {
                // The message names the class two frames up the current thread's stack.
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
        }
    }

}
