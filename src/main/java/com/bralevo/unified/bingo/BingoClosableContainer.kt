/*
 * Builds a vertical, collapsible block from an inflated layout holding a start image, header text
 * and a header image that acts as the toggle. Tapping the header image flips the visibility of
 * every child after the first and turns the header image between 0 and 180 degrees.
 * setHeaderContent and applyStyle fill the header, and applyActive shows or hides the whole block.
 * setStartImage resolves the url and loads its bitmap on an IO context, then shows or hides the
 * start image on the UI scope.
 */
package com.bralevo.unified.bingo

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextStyle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer

internal class BingoClosableContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val containerStartImage: ImageView
    private val containerHeaderText: TextView
    private val containerHeaderImage: ImageView

    /**
     * GONE rather than INVISIBLE, so an inactive container takes no layout space.
     */
    fun applyActive(active: Boolean) {
        this.visibility = if (active) View.VISIBLE else View.GONE
    }

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.bingo_closable_container, this)
        orientation = VERTICAL
        containerStartImage = root.findViewById(R.id.container_start_image)
        containerHeaderText = root.findViewById(R.id.container_header_text)
        containerHeaderImage = root.findViewById(R.id.container_header_image)
        containerHeaderImage.setOnClickListener {
            // Each later child is inverted on its own, not set to one shared state, so a child
            // that was hidden before the tap becomes visible after it.
            children.drop(1).forEach {
                it.visibility = if (it.isVisible) View.GONE else View.VISIBLE
            }
            // Any positive rotation resets to 0 and anything else goes to 180, so the arrow
            // matches the toggle only while nothing else sets the rotation.
            containerHeaderImage.rotation = if (containerHeaderImage.rotation > 0) 0f else 180f
        }
    }

    /**
     * A null textStyle is skipped, but imageStyle is handed to applyStyle even when null.
     */
    fun applyStyle(textStyle: Style?, imageStyle: Style?) {
        textStyle?.let { containerHeaderText.applyTextStyle(it) }
        containerHeaderImage.applyStyle(imageStyle)
    }

    fun setHeaderContent(text: String) {
        containerHeaderText.text = text
    }

    fun setStartImage(url: String) {
        // A fresh Job for each call, so the IO block runs under this Job rather than as a child of
        // the launched coroutine.
        val ioContext: CoroutineContext = Dispatchers.IO + Job()
        getNewUiScope().launch {
            // Every Throwable from resolving or loading but a cancellation is caught here and not
            // rethrown.
            try {
                // Resolve the url and load the bitmap off the main thread
                val imageBitmap = withContext(ioContext) {
                    val instance = ImageHandlerContainer.instance
                    // With no ImageHandlerContainer instance or no resolved url, the bitmap is
                    // null and the start image ends up hidden.
                    val restoredUrl = instance?.resolveImageUrl(context, url)
                    if (restoredUrl != null) GlideImageProvider().getBitmap(context, restoredUrl) else null
                }
                // A null bitmap hides the view but still sets a BitmapDrawable wrapping null.
                containerStartImage.visibility = if (imageBitmap == null) View.GONE else View.VISIBLE
                containerStartImage.setImageDrawable(
                    BitmapDrawable(
                        context.resources,
                        imageBitmap
                    )
                )
            } catch (ignore: Throwable) {
                // Only cancellation escapes, rewrapped with a message naming a class from the
                // current stack trace; any other failure leaves the start image as it was.
                if (ignore is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, ignore)
                }
            }
        }
    }
}
