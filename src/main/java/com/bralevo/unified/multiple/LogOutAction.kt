/*
 * Logs out through the lobby on the given context, then force-closes the activity with true.
 * Cancellation is rethrown wrapped, while other failures are only logged and leave the activity
 * open.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

open class LogOutAction(private val context: CoroutineContext, private val logger: Logger, private val activity : MultipleGamesActivity) {

    suspend fun run(){
        try {
            activity.lobby.apply {
                withContext(context){
                    logout()
                }
            }
            // Reached only if logout returns normally.
            activity.closeForce(true)
        } catch (e: Throwable) {
            if(e is CancellationException){
                // the cancellation is wrapped and rethrown
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
            logger.e(e)
        }
    }
}
