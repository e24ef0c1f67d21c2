/*
 * A ContentRule for categories that adds an optional order preference, a non-wagered-only flag
 * required by NonWageredPlayerRule, and a hide-when-empty flag.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName

public class CategoryContentRule : ContentRule(), NonWageredPlayerRule {

    @SerializedName("order_preferences:categories_order") public var categoryOrderPreferences: CategoryOrderPreferences? = null

    /**
     * Private setter: only Gson reflection or this class can change it, and it defaults to false.
     */
    @SerializedName("boolean:show_for_non_wagered_player_only") override var showForNonWageredPlayerOnly: Boolean = false
        private set

    @SerializedName("boolean:hide_category_if_empty") public var hideCategoryIfEmpty: Boolean = false
}
