/*
 * Configures GeoComply location checks, read by Gson from the JSON keys named in each
 * SerializedName. Every parameter has a default, so Kotlin adds a no-argument constructor and Gson
 * keeps these defaults for keys missing from the JSON.
 */
package com.bralevo.unified.commons.model.geocomply

import com.google.gson.annotations.SerializedName

/**
 * A missing custom_parameters key leaves the map null rather than empty, so readers must handle
 * null.
 */
data class GeoComplyConfig(

    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("check_on_login")
    val isCheckOnLogin: Boolean = false,

    @SerializedName("ACL_check_on_sports_page")
    val isACLCheckOnSportsPage: Boolean = false,

    @SerializedName("check_on_sports_page")
    val isCheckOnSportsPage: Boolean = false,

    @SerializedName("block_sports_page_if_check_failed")
    val blockSportsPageIfCheckFailed: Boolean = false,

    @SerializedName("recheck_attempts")
    val recheckAttempts: Int = 5,

    @SerializedName("timeout_interval")
    val timeoutInterval: Long = 60,

    @SerializedName("custom_parameters")
    val geoComplyCustomParameters: Map<String, String>? = null,

    @SerializedName("show_bluetooth_warning")
    val showBluetoothWarining: Boolean = false,

    @SerializedName("geocomply_success_delay_millis")
    val geocomplySuccessDelayMillis: Int = 1000
)
