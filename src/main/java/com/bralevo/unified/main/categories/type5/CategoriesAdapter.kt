/*
 * Shows each category as an inflated item with its name, styled from the optional Style's
 * "label:category_title" content style, and passes taps on an item to the listener with that
 * item's category. When the style supplies background images, each item also gets one image,
 * chosen by cycling through the list by position.
 */
package com.bralevo.unified.main.categories.type5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage

internal class CategoriesAdapter(
    private val categories: List<Category>,
    private val listener: OnCategoryClickListener,
    private val style: Style?
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_category_item_type5, parent, false)
        return ViewHolder(viewHolder)
    }

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.title.text = category.name
        holder.title?.applyStyle(style?.getContentStyle("label:category_title"))
        // Backgrounds are applied only when the style has a non-empty image list; otherwise the
        // item keeps the background from its layout.
        if (style?.categoryBackgroundImages != null && style.categoryBackgroundImages!!.isNotEmpty()) {
            holder.itemView.setBgImage(style.categoryBackgroundImages!![getBackgroundImagePosition(position)], null, null, false)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.category_name)
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.category_icon)

        init {
            itemView.setOnClickListener {
                // The category is looked up by the holder's position at tap time, so a reused
                // holder reports the item it currently shows.
                listener.onCategoryClicked(categories[adapterPosition])
            }
        }
    }

    fun getBackgroundImagePosition(position: Int): Int {
        // Cycles through the images: with 3 images, positions 0, 1, 2, 3, 4 map to 0, 1, 2, 0, 1.
        // The list must hold at least one image, which onBindViewHolder checks before calling
        // this.
        return position % style?.categoryBackgroundImages!!.size
    }
}
