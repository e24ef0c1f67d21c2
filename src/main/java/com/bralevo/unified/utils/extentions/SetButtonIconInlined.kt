/*
 * Loads a button bitmap on the given context, wraps it as a BitmapDrawable with context2's
 * resources, and sets it as the left or right compound drawable of target, which must be a
 * TextView. Cancellation is rethrown wrapped, and any other error is logged and swallowed.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * completable is always queued once, whether loading succeeds, fails or is cancelled.
 */
suspend inline fun setButtonIconInlined(context: CoroutineContext, noinline completable: () -> Unit, context2: Context, isRight: Boolean, target: View, buttonStyle: TextStyle, noinline callback: () -> Unit, imagesHandler: ImagesHandler, context3: Context, isRight2: Boolean, buttonStyle2: TextStyle) {
    try {
        // The load runs on context, while the view calls that follow run back in the caller's
        // context once withContext returns.
        withContext(context) {
            loadButtonBitmap(imagesHandler, context3, isRight2, buttonStyle2)
        }.let { bmp -> BitmapDrawable(context2.resources, bmp) }
                .also { icon ->
                    if (isRight) {
                        (target as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                    } else {
                        (target as TextView).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    }
                    target.invalidate()
                }
    } catch (e: Throwable) {
        // Rethrowing keeps the coroutine cancelled and keeps the original exception as the cause.
        if (e is CancellationException) throw CancellationException(
                "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                e
        )
        // A failed load or a target that is not a TextView ends here, leaving the current compound
        // drawables unchanged.
        Logger.catching(e)
    } finally {
        // This launches on the non-cancelable UI scope so completion still runs after the calling
        // coroutine is cancelled.
        uiScopeNonCancelable.launch {
            completable()
        }
    }
}
