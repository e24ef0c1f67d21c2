/*
 * Builds a pressed-state drawable by passing a fresh StateListDrawable, the normal image string
 * and the view's context to the handler.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View

internal suspend inline fun createPressedDrawable(handler: ImagesHandler, normal: String, view: View): Drawable {
    val pressedStateDrawable = StateListDrawable()
    return handler.createDefaultPressedDrawable(pressedStateDrawable, normal, view.context)
}
