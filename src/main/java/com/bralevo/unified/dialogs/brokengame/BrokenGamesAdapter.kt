/*
 * Binds a list of games as items with a single selection. The item at selectedItem is drawn at
 * selectedItemWidth and shows its name; every other item uses itemWidth and hides the name.
 * Clicking an item moves the selection and redraws all items. The selected index can be saved to
 * and restored from a Bundle, and every item loads its icon over a coloured placeholder.
 */
package com.bralevo.unified.dialogs.brokengame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewBackground

class BrokenGamesAdapter(
    private val itemWidth: Int,
    private val selectedItemWidth: Int,
    private val games: List<LobbyGameInfo>,
    private val isLoggedIn: Boolean,
    private val style: Style?,
    private val placeHolderImage: String,
    private val placeHolderColor: String?
) : RecyclerView.Adapter<BrokenGamesAdapter.ViewHolder>() {

    /**
     * Index of the enlarged item; starts at 0, so the first game is selected until a click or a
     * restore changes it.
     */
    var selectedItem = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val game = games[position]

        holder.gameNameView.applyStyle(style?.getContentStyle("label:alert_message"))
        holder.gameNameView.text = game.name
        // Example: itemWidth 100, selectedItemWidth 140, selectedItem 1: position 1 shows its name
        // with container, placeholder and image 140 wide; positions 0 and 2 hide the name and are
        // 100 wide.
        holder.gameNameView.visibility = if (selectedItem == position) View.VISIBLE else View.GONE
        holder.imageContainer.layoutParams.width = if (selectedItem == position) selectedItemWidth else itemWidth
        holder.imagePlaceholder.layoutParams.height = if (selectedItem == position) selectedItemWidth else itemWidth
        holder.imagePlaceholder.layoutParams.width = if (selectedItem == position) selectedItemWidth else itemWidth
        holder.gameImageView.layoutParams.height = if (selectedItem == position) selectedItemWidth else itemWidth
        holder.gameImageView.layoutParams.width = if (selectedItem == position) selectedItemWidth else itemWidth
        // Unselected items hide their name text, so the name goes into the content description
        // instead; the selected item shows the name and gets an empty description.
        holder.setDescription(if (selectedItem == position) "" else game.name)

        // The placeholder gets the colour and the same corner radius as the loaded image, so both
        // shapes line up.
        holder.imagePlaceholder.setViewBackground(
            placeHolderColor,
            holder.imageContainer.context.resources.getDimension(R.dimen.dialog_image_corner_radius)
        )
        AndroidUtils.setPlaceholder(holder.imagePlaceholder, placeHolderImage)

        // Load image
        GlideImageProvider.ImageLoaderBuilder.forView(holder.gameImageView)
            .path(
                game.getImageIcon(
                    "10x10",
                    style?.gameIconWithBackground ?: true,
                    style?.gameIconWithName ?: true,
                    isLoggedIn
                )
            ).also {
                // The corner radius dimension is truncated to whole pixels for the loader.
                it.radius(holder.imageContainer.context.resources.getDimension(R.dimen.dialog_image_corner_radius).toInt())
            }.build()

        holder.view.setOnClickListener {
            // position is captured at bind time; notifyDataSetChanged rebinds every item so the
            // old and new selection both resize.
            selectedItem = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_broken_game_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    fun onRestoreInstanceState(bundle: Bundle) {
        // If the key is absent, the current selection is kept.
        if (bundle.containsKey(SELECTED_POSITION))
            selectedItem = bundle.getInt(SELECTED_POSITION)
    }

    fun onSaveInstanceState(bundle: Bundle) {
        bundle.putInt(SELECTED_POSITION, selectedItem)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once per holder and reused across rebinds.
         */
        val gameNameView: TextView = view.findViewById(R.id.gameName)
        val gameImageView: ImageView = view.findViewById(R.id.gameImageView)
        val imageContainer: RelativeLayout = view.findViewById(R.id.imageContainer)
        val imagePlaceholder: ImageView = view.findViewById(R.id.imagePlaceholder)

        fun setDescription(description: String) {
            imagePlaceholder.contentDescription = description
        }
    }

    companion object {
        private const val SELECTED_POSITION = "SELECTED_POSITION"
    }
}
