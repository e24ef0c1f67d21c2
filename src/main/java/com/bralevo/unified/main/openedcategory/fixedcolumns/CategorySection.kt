/*
 * A recycler section holding exactly one row, which shows the section's category through a
 * CategoryItemView. bindViewHolder passes the category to the inner ViewHolder through
 * ViewHolderWithData.bind. bindItem then updates the view with the section's style and installs a
 * click listener that reports that category.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.AbstractSection
import com.bralevo.unified.recycler.ViewHolderWithData

/**
 * Recycler section that bind CategoryItemView with categories.
 */
class CategorySection(context: Context, private val category: Category, private val style: Style, private val categoryClickListener: OnCategoryClickListener?) : AbstractSection<CategorySection.ViewHolder>(context) {

    override fun getItemCount() = 1

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) = viewHolder.bind(category, position)
    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(CategoryItemView.newInstance(context, parent))

    inner class ViewHolder(itemView: View) : ViewHolderWithData<Category>(itemView) {

        override fun bindItem(category: Category, position: Int) {

            with (itemView as CategoryItemView) {
                update(category, style)
            }

            // The listener is replaced on every bind, so a recycled view reports the category it
            // was last bound to. With a null callback, clicks do nothing.
            itemView.setOnClickListener {
                categoryClickListener?.onCategoryClicked(category)
            }
        }
    }

}
