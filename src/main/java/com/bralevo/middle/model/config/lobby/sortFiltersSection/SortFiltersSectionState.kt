/*
 * Adds a nullable selected tag category to the horizontal scroll offset.
 */
package com.bralevo.middle.model.config.lobby.sortFiltersSection

interface SortFiltersSectionState : HorizontalScrollContainer {
    var tagFilterCategorySelected: String?
}
