/*
 * Fetches the bitmap for url through getBitmap, using the view's context.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.Bitmap
import android.view.View

suspend fun ImagesHandler.viewUrlBitmap(view: View, url: String): Bitmap? = this.getBitmap(view.context, url)
