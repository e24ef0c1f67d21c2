/*
 * Shows a list of screenshot URIs as RecyclerView items, each with a placeholder image layered
 * with the screenshot. Each holder sets its placeholder image and background colour once, when it
 * is created. Each bind resets both views to landscape size and starts a Glide load through
 * GlideImageProvider. When the drawable arrives, the listener resizes both views to landscape or
 * portrait dimensions by the drawable's shape. The item count equals the number of URIs.
 */
package com.bralevo.unified.gamedetails

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor

class ScreenshotsAdapter(private val images: List<Uri>, private val placeholderImage: String?, private val placeholderStyle: Style?) : androidx.recyclerview.widget.RecyclerView.Adapter<ScreenshotsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.game_details_screenshot_item, parent, false))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image.let { imageView ->
            val resources = imageView.context.resources
            val imageLayoutParams = imageView.layoutParams
            val placeholderLayoutParams = holder.placeholder.layoutParams
            // Reset to landscape size on every bind, because a recycled holder may still carry
            // portrait sizes from its previous image.
            imageLayoutParams.width = resources.getDimensionPixelSize(R.dimen.game_details_screenshot_width)
            imageLayoutParams.height = resources.getDimensionPixelSize(R.dimen.game_details_screenshot_height)
            placeholderLayoutParams.width = resources.getDimensionPixelSize(R.dimen.game_details_screenshot_width)
            placeholderLayoutParams.height = resources.getDimensionPixelSize(R.dimen.game_details_screenshot_height)
            GlideImageProvider.ImageLoaderBuilder.forView(imageView)
                    .path(images[position])
                    .doNotTransform(true)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            resource.also {
                                // Example: a 1280x720 drawable is landscape, while 720x1280 or a
                                // square 500x500 takes the portrait dimensions, since equal sides
                                // do not count as wider.
                                val isLandscape = it.intrinsicWidth > it.intrinsicHeight
                                val widthResId = if (isLandscape) R.dimen.game_details_screenshot_width else R.dimen.game_details_portrait_screenshot_width
                                val heightResId = if (isLandscape) R.dimen.game_details_screenshot_height else R.dimen.game_details_portrait_screenshot_height
                                imageLayoutParams.width = resources.getDimensionPixelSize(widthResId)
                                imageLayoutParams.height = resources.getDimensionPixelSize(heightResId)
                                placeholderLayoutParams.width = resources.getDimensionPixelSize(widthResId)
                                placeholderLayoutParams.height = resources.getDimensionPixelSize(heightResId)
                                // Changing layoutParams fields in place does not start a layout
                                // pass, so both views ask for one explicitly.
                                imageView.requestLayout()
                                holder.placeholder.requestLayout()
                            }
                            // Returning false lets Glide still deliver the drawable to the
                            // ImageView.
                            return false
                        }
                    })
                    .placeholder(AndroidUtils.drawableByName(holder.itemView.context, placeholderImage))
                    .build()
        }
    }

    /**
     * An inner class, so that init can read the adapter's placeholderImage.
     */
    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.screenshot_view)
        val placeholder: ImageView = itemView.findViewById(R.id.placeholder)

        init {
            // The cast assumes the application object is a LobbyApplication and throws otherwise.
            val middleLayer = (itemView.context.applicationContext as LobbyApplication).middleLayer
            AndroidUtils.setPlaceholder(placeholder, placeholderImage)
            val placeholderBGColor = middleLayer.repository.configs.layoutInfo.placeholderBgColor
            // Passes null first, then the placeholder colour from the layout config, then the
            // default colour from ImageHandlerContainer, which is null when no instance exists.
            placeholder.applyGameIconBackgroundColor(null,
                    placeholderBGColor,
                    ImageHandlerContainer.instance?.defColor)
        }
    }
}
