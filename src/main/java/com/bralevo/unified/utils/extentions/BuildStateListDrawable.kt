/*
 * Builds a state list drawable by fetching each style's bitmap concurrently, then adding one state
 * entry per loaded bitmap; styles whose bitmap comes back null get no entry.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.buildStateListDrawable(
    styles: List<DrawableStyle>,
    handler: ImagesHandler,
    context: Context?
): StateListDrawable {
    val bitmaps = styles.map { style ->
        async { handler.getBitmap(context!!, style.image) }
    }.awaitAll()

    // awaitAll keeps the order of styles, so index links each bitmap to its state; a null context
    // throws here.
    return StateListDrawable().also { option ->
        bitmaps.forEachIndexed { index, bitmap ->
            bitmap?.let { option.addState(styles[index].state, BitmapDrawable(context!!.resources, bitmap)) }
        }
    }
}
