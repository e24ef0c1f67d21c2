package com.bralevo.unified.main.sorting

/**
 * The sort and filters bar section of the home list (the categories of the filters as buttons).
 */
typealias ExtendedSortFiltersSection = FiltersByCategorySection
