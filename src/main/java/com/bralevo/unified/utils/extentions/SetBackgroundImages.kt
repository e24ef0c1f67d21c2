/*
 * Gives a view a background that changes with its state: a selected image and a normal image are
 * loaded concurrently, each shown at full opacity or, when pressed, at half opacity. Both loads
 * start before either is awaited, and the finished drawable is set on the view only after all four
 * states are added.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import java.util.concurrent.CancellationException

suspend fun setBackgroundImages(
    context: Context?,
    view: View,
    handler: ImagesHandler,
    normal: String,
    selected: String,
    logger: Logger
) {
    try {

        // Both deferreds start here, so the two loads overlap; a null context throws inside the
        // block and reaches the catch below.
        val normalBitmapDeferred = asyncIO { handler.normalBitmap(context!!, normal) }
        val selectedBitmapDeferred = asyncIO { handler.selectedBitmap(context!!, selected) }
        val drawable = StateListDrawable()
        // A state list drawable uses the first entry that matches, so selected-and-pressed must be
        // added before selected alone.
        drawable.addState(
            intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed),
            BitmapDrawable(context!!.resources, selectedBitmapDeferred.await()).apply { alpha = 127 })
        // Awaiting the same deferred again returns the same bitmap without loading it again.
        drawable.addState(
            selectedState,
            BitmapDrawable(context.resources, selectedBitmapDeferred.await())
        )
        // The alpha of 127 is about half of the full 255, which dims the normal image while it is
        // pressed.
        drawable.addState(
            pressedState,
            BitmapDrawable(context.resources, normalBitmapDeferred.await()).apply { alpha = 127 })
        drawable.addState(
            normalState,
            BitmapDrawable(context.resources, normalBitmapDeferred.await())
        )
        view.setDrawable(drawable)

    } catch (t: Throwable) {
        // Any failure leaves the view unchanged and is logged, not rethrown; a cancellation is
        // rethrown.
        logger.catching(
            if (t is CancellationException) {
                throw kotlinx.coroutines.CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                    t
                )
            } else {
                t
            }
        )
    }
}
