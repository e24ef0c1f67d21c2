/*
 * Loads one bitmap from a URL on the given coroutine context and sets it as a spinner's
 * background, drawn on top of an existing drawable. Any failure other than cancellation leaves the
 * background unchanged.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.Spinner
import com.bralevo.unified.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

 suspend fun CoroutineScope.setSpinnerBitmap(
    coroutineContext: CoroutineContext,
    context: Context,
    background: Drawable,
    spinner: Spinner,
    handler: ImagesHandler,
    owner: Context,
    url: String
) {
    try {
        // Only the load runs on the passed context; building the drawable and setting the
        // background below run in the caller's context.
        val bitmap = withContext(coroutineContext) {
            handler.getBitmap(owner, url)
        }
        val icon = BitmapDrawable(context.resources, bitmap).apply {
            gravity = 13
        }.let {
            // The background is layer 0 and the bitmap is layer 1, so the bitmap draws on top; the
            // inset on index 1 moves only the bitmap in from the right edge by the dimension's
            // pixel offset.
            LayerDrawable(arrayOf(background, it)).apply {
                setLayerInset(
                    1,
                    0,
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.phone_8dp_w),
                    0
                )
            }
        }
        spinner.background = icon
    } catch (e: Throwable) {
        // The cancellation exception is rethrown; every other failure is swallowed
        if (e is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
    }
}
