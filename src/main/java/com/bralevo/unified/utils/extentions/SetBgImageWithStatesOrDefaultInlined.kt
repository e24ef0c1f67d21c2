package com.bralevo.unified.utils.extentions

import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Loads a state-list drawable and applies it to target. On any failure, defaultTarget instead
 * gets defaultImage.
 */
suspend inline fun setBgImageWithStatesOrDefaultInlined(context: CoroutineContext, defaultTarget: View, defaultImage: String?, target: View?, imagesHandler: ImagesHandler, toGetContext: View, image: String?, image2: String?, pressed: IntArray, selected: IntArray) {
    try {
        withContext(context) {
            loadStateListDrawable(imagesHandler, toGetContext, image, image2, pressed, selected)
        }.also {
            target!!.setDrawable(it!!)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        // This runs for every other caught Throwable.
        defaultTarget.setBgImage(defaultImage)
    }
}
