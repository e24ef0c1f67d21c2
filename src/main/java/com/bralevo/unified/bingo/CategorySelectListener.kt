package com.bralevo.unified.bingo

/**
 * Selection of a bingo category tab.
 */
interface CategorySelectListener {

    /** Position of the selected tab, null when none is selected. */
    val selectedTabPos: Int?

    fun onCategorySelect(categoryId: Int)
}
