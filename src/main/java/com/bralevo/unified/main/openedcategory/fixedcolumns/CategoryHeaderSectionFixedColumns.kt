/*
 * Supplies a single-row recycler section that inflates the opened-category header and binds it to
 * the section's category. The "More..." visibility is kept in a field and applied only when a view
 * holder is created, so setMoreButtonVisibility must run before creation to take effect. Clicks
 * reach the listener through CategoryHeaderViewHolder, and binding may clear the row's top margin
 * when the style asks for height without a title.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.SingleRowSection

/**
 * Recycler's section, responsible for opened category header.
 */
class CategoryHeaderSectionFixedColumns(context: Context, private val category: Category, private val listener: OnCategoryClickListener,  private val style: Style ) : SingleRowSection<CategoryHeaderViewHolder>(context) {

    /**
     * "More..." button visibility.
     */
    private var moreButtonVisibility: Int = View.VISIBLE

    override fun createViewHolder(parent: ViewGroup): CategoryHeaderViewHolder {
        val view = inflater.inflate(R.layout.view_category_header_layout4, parent, false)
        // Applied once per created holder; holders that already exist keep the visibility they
        // were built with.
        view.findViewById<View>(R.id.more).visibility = moreButtonVisibility
        style.getContentStyle("button:more");



        return CategoryHeaderViewHolder(view, listener);
    }

    fun setMoreButtonVisibility(visibility: Int) {
        moreButtonVisibility = visibility
    }

    override fun bindViewHolder(viewHolder: CategoryHeaderViewHolder, position: Int) {
        if(style!=null) {
            // A null flag throws NullPointerException here, and the cast assumes the row's layout
            // params are MarginLayoutParams.
            if(style.isHeightWithoutTitle!!) {
                (viewHolder.itemView.layoutParams  as ViewGroup.MarginLayoutParams).topMargin = 0

            }
        }
        viewHolder.bind(category,position)
    }

}
