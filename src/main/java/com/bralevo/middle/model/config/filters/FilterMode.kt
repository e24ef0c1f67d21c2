/*
 * Filter display modes, each carrying its own string value.
 */
package com.bralevo.middle.model.config.filters

public enum class FilterMode(public val value: String) {
    FILTERS("filters_bar"),
    SORT_FILTERS("sort_filters_search"),
}
