/*
 * Fetches the bitmap for the normal image reference by passing it straight to getBitmap.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap

suspend fun ImagesHandler.normalBitmap(context: Context, normal: String): Bitmap? {
    return getBitmap(context, normal)
}
