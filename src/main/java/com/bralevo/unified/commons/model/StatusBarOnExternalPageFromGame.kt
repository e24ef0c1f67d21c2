package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped flags for the time status bar and clock on an external page; both default to false.
 */
data class StatusBarOnExternalPageFromGame(
    @SerializedName("hide_time_status_bar")
    val hideTimeStatusBar: Boolean = false,
    @SerializedName("show_clock")
    val showClock: Boolean = false
)
