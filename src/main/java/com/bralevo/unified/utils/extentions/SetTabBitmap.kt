/*
 * Sets a tab's icon from one of two URLs, chosen by whether stateTab (which may be a different
 * tab) is selected, then applies the vertical tab text style. Loading runs on the passed coroutine
 * context, and any failure other than cancellation leaves the icon and text style untouched.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.BitmapDrawable
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

 suspend fun CoroutineScope.setTabBitmap(
    coroutineContext: CoroutineContext,
    logger: Logger,
    tab: TabLayout.Tab,
    style: Style,
    handler: ImagesHandler,
    stateTab: TabLayout.Tab,
    iconUrlDisabled: String,
    iconUrlEnabled: String
) {
    try {
        val bitmap = withContext(coroutineContext) {
            // Both icons are loaded; the one matching the current selection is used
            val bitmapDisabled = handler.getBitmap(
                context = stateTab.view.context,
                url = iconUrlDisabled
            )
            // The two loads run one after the other, even though only one bitmap is kept, and the
            // selection is read only after both have finished.
            val bitmapEnabled = handler.getBitmap(
                context = stateTab.view.context,
                url = iconUrlEnabled
            )
            if (stateTab.isSelected) bitmapEnabled else bitmapDisabled
        }

        tab.icon = BitmapDrawable(tab.view.resources, bitmap)
        // The text style is applied only after the icon is set, so it is skipped if building or
        // setting the icon throws.
        tab.applyVerticalTabTextStyle(style)
    } catch (e: Throwable) {
        // The cancellation exception is rethrown; every other failure is swallowed
        if (e is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
    }

}
