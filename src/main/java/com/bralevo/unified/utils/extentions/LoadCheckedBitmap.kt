/*
 * Fetches the checked-state button bitmap named by the style's buttonImageEnabled through the
 * handler's getBitmap.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context

import com.bralevo.middle.model.menu.MenuItemWrapperStyle

internal suspend inline fun ImagesHandler.loadCheckedBitmap(context: Context, style: MenuItemWrapperStyle) =
        getBitmap(context, style.buttonImageEnabled)
