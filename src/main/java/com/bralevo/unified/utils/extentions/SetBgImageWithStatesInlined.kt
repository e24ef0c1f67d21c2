/*
 * Loads a state-list drawable on the given coroutine context, then applies it to target on the
 * caller's context.
 */
package com.bralevo.unified.utils.extentions

import android.view.View
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend inline fun setBgImageWithStatesInlined(
        logger: Logger,
        context: CoroutineContext,
        target: View,
        imagesHandler: ImagesHandler,
        toGetContext: View?,
        statesList: List<DrawableStyle>?
) {
    try {
        withContext(context) {
            // Null arguments throw here; non-cancellation errors are swallowed, leaving target
            // unchanged.
            imagesHandler.getStateListDrawable(toGetContext!!.context, statesList!!)
        }
                .also { drawable -> target.setDrawable(drawable) }
    } catch (e: Throwable) {
        // Cancellation is rethrown, wrapped, so the coroutine still stops.
        if (e is CancellationException) throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
    }
}
