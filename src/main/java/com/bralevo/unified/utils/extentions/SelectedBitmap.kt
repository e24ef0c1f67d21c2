/*
 * Fetches the bitmap for the selected image reference by passing it straight to getBitmap.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap

suspend fun ImagesHandler.selectedBitmap(context: Context, selected: String): Bitmap? {
    return getBitmap(context, selected)
}
