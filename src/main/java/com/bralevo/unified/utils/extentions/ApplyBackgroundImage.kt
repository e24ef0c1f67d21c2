/*
 * Fetches the bitmap for url on the given coroutine context and sets it on the receiver, ignoring
 * every failure except cancellation.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.BitmapDrawable
import android.view.View

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun View.applyBackgroundImage(context: CoroutineContext, view: View, handler: ImagesHandler, url: String) {
    try {
        val bitmap = withContext(context) { handler.getBitmap(view.context, url) }
        setDrawable(BitmapDrawable(this.context.resources, bitmap))
    } catch (e: Throwable) {
        // Cancellation is rethrown wrapped with the class name at stack index 2, so cancelling
        // still propagates; any other failure, including one from setDrawable, is dropped.
        when (e) {
            // the wrapping exception is thrown; other errors are ignored
            is CancellationException -> throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
    }
}
