/*
 * Builds a state-list drawable through the images handler, using a view's context.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.StateListDrawable
import android.view.View

/**
 * Image names and pressed/selected state sets pass through unchanged.
 */
suspend fun loadStateListDrawable(imagesHandler: ImagesHandler, toGetContext: View, image: String?, image2: String?, pressed: IntArray, selected: IntArray): StateListDrawable? =
        imagesHandler.getStateListDrawable(toGetContext.context, image, image2, pressed, selected)
