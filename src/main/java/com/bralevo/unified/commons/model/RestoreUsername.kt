/*
 * Gson-mapped username-restore settings, covering whether the feature is enabled and whether a
 * birthday is required.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class RestoreUsername(
        @SerializedName("enabled") val isEnabled: Boolean = false,
        @SerializedName("birthday_required") val isBirthdayRequired: Boolean = false,
)
