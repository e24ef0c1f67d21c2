package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped biometric login settings read from the android_enabled key. Absent keys leave it
 * disabled, with a zero attempt count and a zero period, in seconds per its key.
 */
data class TouchId(
        @SerializedName("android_enabled")
        val isEnabled: Boolean = false,

        @SerializedName("do_not_show_attempts_count")
        val doNotShowAttemptsCount: Int = 0,

        @SerializedName("reauthentication_period_in_seconds")
        val reAuthenticationPeriod: Long = 0
)
