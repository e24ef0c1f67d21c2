/*
 * Gson-mapped enabled flag and duration for a dialog; both default to null.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

class LicenseeScopeDialog(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("duration")
    val duration: Int? = null
)
