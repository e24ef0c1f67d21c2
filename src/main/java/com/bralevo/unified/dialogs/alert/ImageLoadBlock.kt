/*
 * Loads an image into an alert's spanned text. It fetches a bitmap for realSource through
 * GlideImageProvider inside asyncIO, wraps it in a BitmapDrawable, puts that into the URLDrawable
 * placeholder, and then re-sets the view's text so the view shows the image.
 */
package com.bralevo.unified.dialogs.alert

import android.graphics.drawable.BitmapDrawable
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class ImageLoadBlock(
    private val spannable: Alert.ImageLoaderForSpannable,
    private val realSource: String,
    private val urlDrawable: Alert.URLDrawable,
    private val logger: Logger
) {
    /**
     * Every failure other than cancellation is caught and not rethrown, so the image simply stays unloaded.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        try {
            val bitmap = asyncIO {
                GlideImageProvider().getBitmap(spannable.context, realSource)
            }.await()

            if (bitmap != null) {
                val drawable = BitmapDrawable(spannable.context.resources, bitmap)
                urlDrawable.setDrawable(drawable)
                // Assigning the text to itself makes the view lay out and draw its spans again, so
                // the placeholder shows the new drawable.
                spannable.view.run { this.text = this.text }
            }

        } catch (e: Throwable) {
            if (e is CancellationException) {
                // Cancellation is rethrown, wrapped with the class name two frames up the current
                // stack, so the coroutine still ends as cancelled.
                throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
            }
        }
    }
}
