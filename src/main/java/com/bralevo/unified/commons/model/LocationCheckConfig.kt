/*
 * Gson-mapped location check switch, plus a type code tagged with LocationCheckType that defaults
 * to UNKNOWN_LOCATION_BLOCKED.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class LocationCheckConfig(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("type")
    @LocationCheckType
    val type: Int = 0
)
