/*
 * A FrameLayout that shows a category's name in its categoryTitle text view, styled from a lobby
 * Style. It is built by inflating a layout whose root is this class. onFinishInflate looks up the
 * title view, so update must only be called after inflation finishes. Before that, title!! throws.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * View to represent category.
 */
class CategoryItemView: FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var title: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Filled once after the child views exist; stays null if the layout lacks categoryTitle.
        title = findViewById(R.id.categoryTitle)
    }

    fun update(category: Category, style: Style) {
        title!!.setText(category.name)
        // The basic style goes on the whole view first, and then the "label:category_title"
        // content style goes on the title only.
        applyBasicStyle(style)
        title?.applyStyle(style.getContentStyle("label:category_title"))
    }

    companion object {
        /**
         * attachToRoot is false so the recycler can attach the view itself. The cast throws
         * ClassCastException if the layout root is not a CategoryItemView.
         */
        fun newInstance(context: Context, parent: ViewGroup): CategoryItemView =
                LayoutInflater.from(context).inflate(R.layout.view_category_item_openend_layout_4, parent, false) as CategoryItemView
    }
}
