/*
 * Gson-mapped server time zone settings; with no JSON keys it stays disabled, with pattern "z" and
 * an empty id.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class ServerTimeZoneConfig(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("formatted_string")
    val formattedString: String = "z",

    @SerializedName("id")
    val id: String = ""
)
