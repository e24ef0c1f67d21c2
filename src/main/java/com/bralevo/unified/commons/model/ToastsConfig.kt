package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * Two Gson-mapped toast switches, both off unless the JSON sets them. Their JSON keys come from
 * the annotations, not the property names.
 */
data class ToastsConfig(
    @SerializedName("toaster_messages_enabled")
    val isToasterMessagesEnabled: Boolean = false,

    @SerializedName("toast_on_download_complete")
    val isToastOnDownloadedCompleteEnabled: Boolean = false

)
