/*
 * Provides a single-row section holding a titled, horizontally scrolling list of categories.
 * createViewHolder inflates the section layout, and the holder's init sets up the nested list, the
 * localized title and the style-driven background and title style once per holder. bindViewHolder
 * then hands the category list from the constructor to the holder, which builds a new
 * CategoriesAdapter over it. The position-based bind is empty because the content does not depend
 * on the position.
 */
package com.bralevo.unified.main.categories.type5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.NestedRecyclerViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewBackground

class CategoriesSectionType5(
    context: Context,
    private val categories: List<Category>,
    private val listener: OnCategoryClickListener,
    private val style: Style?
) : SingleRowSection<CategoriesSectionType5.ViewHolder>(context) {

    override fun createViewHolder(parent: ViewGroup) =
            ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_categories_section_type5, parent, false))

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(categories)
    }

    inner class ViewHolder(itemView: View) : NestedRecyclerViewHolder(itemView) {
        override val nestedRecyclerView: RecyclerView =
                itemView.findViewById(R.id.list)
        val title: TextView = itemView.findViewById(R.id.section_name)

        init {
            // Turned off so this horizontal list does not take part in nested scrolling with the
            // enclosing scrolling parent.
            nestedRecyclerView.isNestedScrollingEnabled = false
            nestedRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // The title depends only on the localization key, not on bound data, so it is set once
            // when the holder is created.
            title.text = I18N.get("LOBBY_MAIN_SCREEN_CATEGORIES")
            itemView.setViewBackground(style?.backgroundColor)
            title?.applyStyle(style?.getContentStyle("label:section_title"))
        }

        override fun bind(position: Int) {
        }

        fun bind(categories: List<Category>) {
            val adapter = CategoriesAdapter(categories, listener, style)
            // A new adapter is built on every bind, so rebinding shows the list passed here.
            // Passing false keeps the existing item views from all being removed and recycled
            // first.
            nestedRecyclerView.swapAdapter(adapter, false)
        }
    }
}
