package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.MenuItem
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.utils.corouatines.asyncIO
import kotlinx.coroutines.CoroutineScope

/**
 * @param handler is the ImagesHandler which loads the bitmaps.
 * @param menuItem is the menuItem which gets the icon
 * @param context is the context
 * @param style is the MenuItemWrapperStyle which is needed to get Drawables.
 */
suspend fun CoroutineScope.setIconToMenuItem(
    menuItem: MenuItem,
    handler: ImagesHandler,
    context: Context,
    style: MenuItemWrapperStyle
) {

    // Both loads are started before either is awaited, so neither has to wait for the other to
    // begin.
    val bitmapUnChecked = asyncIO { handler.loadUncheckedBitmap(context, style) }
    val bitmapChecked = asyncIO { handler.loadCheckedBitmap(context, style) }

    // StateListDrawable uses the first added state that matches, so the order of these two
    // addState calls decides which icon shows if both match.
    val response = StateListDrawable().apply {
        addState(
            uncheckedState,
            BitmapDrawable(context.resources, bitmapUnChecked.await())
        )
        addState(
            checkedState,
            BitmapDrawable(context.resources, bitmapChecked.await())
        )
    }

    // The icon is set only after both bitmaps arrive; if either load throws, await rethrows it and
    // the old icon stays.
    menuItem.icon = response
}
