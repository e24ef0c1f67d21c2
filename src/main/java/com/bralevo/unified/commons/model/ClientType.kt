/*
 * Gson-mapped client type setting: an enabled flag that defaults to false, plus optional default,
 * casino and sports parameter strings.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class ClientType(
        @SerializedName("enabled") val enabled: Boolean = false,
        @SerializedName("default_value") val defaultValue: String? = null,
        @SerializedName("casino_param") val casinoParam: String? = null,
        @SerializedName("sports_param") val sportsParam: String? = null
)
