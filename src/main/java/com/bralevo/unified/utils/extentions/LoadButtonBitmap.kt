/*
 * Picks the right or left button icon from a text style and loads it as a bitmap.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap
import com.bralevo.middle.model.config.lobby.style.TextStyle

/**
 * The result is whatever getBitmap returns for the chosen icon, which may be null.
 */
suspend fun loadButtonBitmap(imagesHandler: ImagesHandler, context: Context, right: Boolean, buttonStyle: TextStyle): Bitmap? =
        imagesHandler.getBitmap(context, if (right) buttonStyle.buttonRightIcon else buttonStyle.buttonLeftIcon)
