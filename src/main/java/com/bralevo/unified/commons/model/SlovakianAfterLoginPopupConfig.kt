package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped switch for a popup after login, plus a continue button delay defaulting to 5.
 */
data class SlovakianAfterLoginPopupConfig(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("continue_button_delay")
    val continueButtonDelay: Long = 5,
)
