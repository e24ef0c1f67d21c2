/*
 * Builds a pressed drawable on the supplied coroutine context from viewContext, then sets it on
 * view after withContext returns to the caller's context.
 */
package com.bralevo.unified.utils.extentions

import android.view.View

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend inline fun setDrawableAsync(context: CoroutineContext, logger: Logger, view: View, handler: ImagesHandler,normal: String,viewContext: View) {
    try {
        val drawable = withContext(context) {
            createPressedDrawable(handler, normal,viewContext)
        }
        view.setDrawable(drawable)
    } catch (t: Throwable) {
        // Failures are logged and swallowed; the wrapped cancellation is rethrown.
        if (t is CancellationException) {
            // Rethrowing lets coroutine cancellation keep propagating; the message names the class
            // at index 2 of the stack trace.
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
        }
        logger.catching(t)
    }
}
