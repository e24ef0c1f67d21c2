/*
 * Builds a two-image state drawable on the given coroutine context and sets it on the receiver,
 * logging failures instead of throwing them.
 */
package com.bralevo.unified.utils.extentions

import android.view.View

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun View.applyStateDrawable(
    context: CoroutineContext,
    loggerImp: Logger,
    view: View,
    handler: ImagesHandler,
    first: String,
    second: String,
    firstState: IntArray?,
    secondState: IntArray?,
) {
    try {
        // A null drawable makes !! throw NullPointerException, which the catch logs rather than
        // passes on; cancellation is still rethrown.
        setDrawable(withContext(context) { handler.viewStateDrawable(view, first, second, firstState, secondState) }!!)
    } catch (e: Throwable) {
        when (e) {
            // the wrapping exception is thrown; other errors are logged
            is CancellationException -> throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
            else -> loggerImp.catching(e)
        }
    }
}
