/*
 * Fetches the unchecked-state button bitmap named by the style's buttonImageDisabled through the
 * handler's getBitmap.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context

import com.bralevo.middle.model.menu.MenuItemWrapperStyle

internal suspend inline fun ImagesHandler.loadUncheckedBitmap(context: Context, style: MenuItemWrapperStyle) =
        getBitmap(context, style.buttonImageDisabled)
