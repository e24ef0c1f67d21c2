/*
 * Loads a bitmap on the supplied coroutine context, then sets it on view as a nine-patch or plain
 * bitmap drawable. Any failure, including a null normal, is dropped without logging; only
 * cancellation escapes.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend inline fun setDrawableBitmapAsync(context: CoroutineContext,normal: String?,view: View, handler: ImagesHandler,viewContext: View,bitmapNormal: String) {
    try {
        val bitmap = withContext(context) {
            loadBitmap(handler,viewContext,bitmapNormal)
        }
        val chunk = bitmap.ninePatchChunk
        // The name test uses normal while the bitmap comes from bitmapNormal: "btn.9.png" with a
        // valid chunk gives a NinePatchDrawable, "btn.png" a BitmapDrawable.
        if (normal!!.contains(".9") && NinePatch.isNinePatchChunk(chunk)) {
            // The empty Rect gives zero padding.
            val ninePatchDrawable = NinePatchDrawable(view.resources, bitmap, chunk, Rect(), null)
            view.setDrawable(ninePatchDrawable)
        } else {
            val bitmapDrawable = BitmapDrawable(view.resources, bitmap)
            view.setDrawable(bitmapDrawable)
        }
    } catch (t: Throwable) {
        // Failures are swallowed; the wrapped cancellation is rethrown.
        if (t is CancellationException) {
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
        }
    }
}
