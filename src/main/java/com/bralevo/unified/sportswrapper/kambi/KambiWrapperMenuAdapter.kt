/*
 * A RecyclerView adapter that shows a list of styled menu items, each inflated from one row layout
 * and bound by the holder. Setting either `items` or `itemsWidth` rebinds every row, so every row
 * gets the same width. Taps on a row pass that row's item to the callback given to the
 * constructor.
 */
package com.bralevo.unified.sportswrapper.kambi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyTextStyle
import com.bralevo.unified.utils.extentions.applyViewMargins
import com.bralevo.unified.utils.extentions.setButtonBackground

class KambiWrapperMenuAdapter (val  onItemClickListener:(MenuItemWrapperStyle) -> Unit):RecyclerView.Adapter<KambiWrapperMenuAdapter.MenuViewHolder>() {

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: MenuItemWrapperStyle, last: Boolean) {
            applyMenuItemStyle(itemView, item)
            // The divider is hidden only on the last row and shown on every other row, so no line
            // appears after the final item.
            itemView.findViewById<View>(R.id.divider).visibility =
                last.takeIf { it }?.let { View.GONE } ?: View.VISIBLE
            // The width is read from the adapter on each bind, so a new `itemsWidth` reaches every
            // row when it is rebound.
            itemView.layoutParams = itemView.layoutParams.apply {
                width = itemsWidth
            }
        }

        fun applyMenuItemStyle(target: View, menuItemStyle: MenuItemWrapperStyle) {
            target.setButtonBackground(menuItemStyle, false)
            // This is false when `buttonImage` is null, empty or only whitespace.
            val hasImage = !menuItemStyle.buttonImage.isNullOrBlank()

            (target.findViewById<AppCompatImageView>(R.id.icon))?.run {
                if (hasImage) {
                    visibility = View.VISIBLE
                    applyButtonStyle(menuItemStyle)
                } else {
                    (visibility) = View.GONE
                }
            }
            // The guideline follows the icon: it is hidden when there is no image and shown when
            // there is one.
            target.findViewById<View>(R.id.guideline)?.visibility =
                hasImage.takeIf { !it }?.let { View.GONE } ?: View.VISIBLE

            (target.findViewById<TextView>(R.id.text))?.run {

                // A null text hides the label; otherwise the text is used as the key for the
                // `I18N` lookup.
                if (menuItemStyle.text != null) {
                    visibility = View.VISIBLE
                    applyTextStyle(menuItemStyle)
                    applyViewMargins(menuItemStyle)
                    text = I18N.get(menuItemStyle.text!!)
                } else {
                    visibility = View.GONE
                }
            }
            target.findViewById<View>(R.id.divider).applyBasicStyle(menuItemStyle.separator)
            // The listener is set again on every bind, so a recycled view reports the item it
            // currently shows.
            target.setOnClickListener { onItemClickListener(menuItemStyle) }
        }
    }

    /**
     * Assigning a new list redraws all rows at once, with no diffing against the old list.
     */
    var items: List<MenuItemWrapperStyle> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * This is either a pixel size or a `LayoutParams` constant; it defaults to `WRAP_CONTENT`.
     */
    var itemsWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // With three items, only position 2 gets `last = true`.
        holder.bind(items[position], position == items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.menu_item_sports_wrapper, parent, false)
        )


}
