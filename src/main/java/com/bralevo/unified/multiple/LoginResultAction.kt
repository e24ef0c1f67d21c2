/*
 * Runs the lobby's check on the given context, then hands the login result intent, which may be
 * null, to the activity. Cancellation is rethrown wrapped; any other failure is silently dropped.
 */
package com.bralevo.unified.multiple

import android.content.Intent

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

open class LoginResultAction(private val context: CoroutineContext, private val logger: Logger, private val activity : MultipleGamesActivity, private val data : Intent?) {

    suspend fun run(){
        try {
            activity.lobby.apply {
                withContext(context){
                    makeGeoComplyCheck(activity)
                }
                // Skipped if the check throws; runs in the caller's context, outside withContext.
                activity.onLoginResult(data)
            }
        } catch (e: Throwable) {
            if(e is CancellationException){
                // the cancellation is wrapped and rethrown
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            }
        }
    }
}
