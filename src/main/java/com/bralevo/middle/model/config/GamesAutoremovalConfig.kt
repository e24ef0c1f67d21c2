/*
 * Gson-bound settings for automatic game removal: a default on/off flag plus default, minimum and
 * maximum stale times, falling back to false or zero.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class GamesAutoremovalConfig {

    @SerializedName(value = "on_by_default")
    var defaultStatus: Boolean = false

    @SerializedName(value = "stale_time_default")
    var defaultValue: Int = 0

    @SerializedName(value = "stale_time_max")
    var maxValue: Int = 0

    @SerializedName(value = "stale_time_min")
    var minValue: Int = 0

}
