/*
 * Describes a filter section as ordered content rules, a name and an optional view type, built by
 * Gson or by the companion factory.
 */
package com.bralevo.middle.model.config.filters

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.OrderedJSONObject

public class FilterSection(
    @SerializedName("dynamicfilters:content") public val content: OrderedJSONObject<ContentRule> = OrderedJSONObject(),
    @SerializedName("string:name") public val name: String = "",
    @SerializedName(value = "string:view", alternate = ["string:view_android"]) public val type: String? = null
) {

    public companion object {
        public const val TYPE_LIST: String = "list"

        /**
         * Uses a fixed name key and an empty type, which differs from both TYPE_LIST and the null
         * default.
         */
        public fun createCategoriesFilterSection(content: OrderedJSONObject<ContentRule>): FilterSection =
            FilterSection(content, name = "LOBBY_FILTER_TOP_TITTLE", type = "")
    }
}
