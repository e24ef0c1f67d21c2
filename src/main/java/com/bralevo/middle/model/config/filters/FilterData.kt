/*
 * Gson model pairing a UI filter id with its list of game ids; both default to empty.
 */
package com.bralevo.middle.model.config.filters

import com.google.gson.annotations.SerializedName

public class FilterData {

    @SerializedName("string:ui_filter_id") public val filterId: String = ""

    @SerializedName("game_list") public val gameIds: List<String> = ArrayList()
}
