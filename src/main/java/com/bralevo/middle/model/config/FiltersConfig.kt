/*
 * Gson model holding four ordered rule sets, for home filters, promotion categories, sort-filter
 * search content and sorting, each read from its own compound JSON key.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.filters.FilterSection
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.OrderedJSONObject

class FiltersConfig {

    /**
     * Each field stays null when its key is absent from the JSON, so readers must handle null.
     */
    @SerializedName("home_filters:home_page_filters")
    var filterRules : OrderedJSONObject<FilterSection>? = null

    @SerializedName("promotions_categories:promotions_categories")
    var promotionsCategories: OrderedJSONObject<CategoryContentRule>? = null

    @SerializedName("home_sort_filters_search:home_page_sort_filters_search")
    var sortFiltersContent: OrderedJSONObject<ContentRule>? = null

    @SerializedName("home_sorts:home_page_sorting")
    var sortingRules: OrderedJSONObject<ContentRule>? = null
}
