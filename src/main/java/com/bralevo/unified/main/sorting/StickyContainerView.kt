package com.bralevo.unified.main.sorting

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The root of the sort and filter bar's row (full_sort_filters_section_categories_*): holds the
 * bar's content so that the row can stay pinned at the top of the list.
 */
class StickyContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
