package com.bralevo.unified.utils.extentions

import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Loads a state-list drawable and applies it to context2. On any failure, toGetContext instead
 * gets defaultImage.
 */
suspend inline fun setBgImageWithStatesOrDefaultInlined(context: CoroutineContext, toGetContext: View, defaultImage: String?, context2: View?, imagesHandler: ImagesHandler, toGetContext2: View, image: String?, image2: String?, pressed: IntArray, selected: IntArray) {
    try {
        withContext(context) {
            loadStateListDrawable(imagesHandler, toGetContext2, image, image2, pressed, selected)
        }.also {
            context2!!.setDrawable(it!!)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        // This runs for every other caught Throwable.
        toGetContext.setBgImage(defaultImage)
    }
}
