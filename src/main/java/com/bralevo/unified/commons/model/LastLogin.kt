/*
 * Holds Gson-mapped settings for a last-login popup and a header time display, with time zone and
 * format strings; every field has a default, the header format using a day/month/year pattern.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class LastLogin(

    @SerializedName("enabled")
    val isPopupEnabled: Boolean = false,

    @SerializedName("header_time_enabled")
    val isHeaderTimeEnabled: Boolean = false,

    @SerializedName("response_time_zone")
    val responseTimeZone: String? = null,

    @SerializedName("response_time_format")
    val responseTimeFormat: String? = null,

    @SerializedName("header_time_format")
    val headerTimeFormat: String? = "dd/MM/yyyy HH:mm"
)
