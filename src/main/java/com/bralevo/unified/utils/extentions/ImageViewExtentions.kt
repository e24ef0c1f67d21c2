/*
 * Extension functions that style ImageViews from lobby config: they pick a background color,
 * choose image URLs by orientation, and load a bitmap off the main thread before applying it on
 * the UI scope. A style object passed in may be changed, and image loading reports that it has
 * finished through a callback.
 */
package com.bralevo.unified.utils.extentions

import android.view.View
import android.widget.ImageView
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ImageStyle
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ImageView.applyGameIconBackgroundColor(iconStyle: BackgroundStyle?, backgroundColor: String?, defColor: String?) {
    // Color precedence is the explicit backgroundColor, then the style's own color, and defColor
    // only when there is no style.
    val bgColor: String? = if (backgroundColor != null) {
        backgroundColor
    } else {
        if (iconStyle == null) defColor else iconStyle.backgroundColor
    }
    if (iconStyle != null) {
        // Writes the chosen color back into the caller's style object before applying it.
        iconStyle.backgroundColor = bgColor
        applyBackground(iconStyle)
    } else {
        setViewBackground(bgColor)
    }
}

fun ImageView.applyStyle(style: ImageStyle?) {
    if (style == null || style.isHidden) {
        visibility = View.GONE
        return
    }
    // Landscape URLs are used only when present; otherwise the portrait URL is used, and with
    // neither no image is set, though the background color still applies.
    if (AndroidUtils.isLandscape(context) && style.imageUrlLand != null) {
        setBgImage(style.imageUrlLand, style.imageUrlLandPressed, style.imageUrlLandActivated, false)
    } else if (style.imageUrl != null) {
        setBgImage(style.imageUrl, style.imageUrlPressed, style.imageUrlActivated, false)
    }
    style.backgroundColor?.run { setViewBackground(this) }
}

fun ImageView.setLoadedImage(
        path: String,
        adjustViewForImageSize: Boolean = false,
        loadImageCompletable: () -> Unit = {}
) {
    uiScopeNonCancelable.launch(EmptyCoroutineContext) {
        try {
            // The bitmap is loaded in the background and applied on the UI scope
            val bitmap = withContext(Dispatchers.IO + Job()) {
                ImageHandlerContainer.instance?.getBitmap(context, path)
            }
            if (bitmap != null) {
                setImageBitmap(bitmap)
                if (adjustViewForImageSize) {
                    // Keeps the aspect ratio at a fixed height: height 100 with a 400x200 bitmap
                    // gives width 200.
                    val adapted = (layoutParams.height.toFloat() / bitmap.height * bitmap.width).toInt()
                    layoutParams.width = adapted
                }
            }
        } catch (e: Throwable) {
            // Only cancellation propagates; other failures are swallowed, leaving the view
            // unchanged.
            if (e is CancellationException) {
                val parentClassName = Thread.currentThread().stackTrace[2].className
                throw CancellationException("Cancellation of $parentClassName", e)
            }
        } finally {
            // Runs on success, on a null bitmap and on failure alike.
            uiScopeNonCancelable.launch { loadImageCompletable() }
        }
    }
}
