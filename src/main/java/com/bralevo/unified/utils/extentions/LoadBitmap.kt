/*
 * Fetches the bitmap named by normal from the handler, using the view's context.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.Bitmap
import android.view.View

internal suspend inline fun loadBitmap(handler: ImagesHandler, view: View,normal: String): Bitmap =
    handler.getBitmap(view.context,normal)
