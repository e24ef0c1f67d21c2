/*
 * Holds the mutable scroll offset and selected tag category for a sort and filter section.
 */
package com.bralevo.middle.model.config.lobby.sortFiltersSection

class SortFiltersSectionStateImpl : SortFiltersSectionState {
    override var scrolledX: Int = HorizontalScrollContainer.DEFAULT_SCROLL_X
    /**
     * Starts as the INITIAL_TAG marker string rather than null.
     */
    override var tagFilterCategorySelected: String? = INITIAL_TAG

    companion object {
        const val INITIAL_TAG = "INITIAL_FILTER_CATEGORY_SELECTED"
    }
}
