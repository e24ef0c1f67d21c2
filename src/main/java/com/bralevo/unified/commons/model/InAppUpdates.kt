/*
 * Holds in-app update switches read by Gson, both false by default, including the flag that gives
 * forced updates priority.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class InAppUpdates(
    @SerializedName(value = "in_app_updates_enabled")
    val inAppUpdatesEnabled: Boolean = false,
    @SerializedName(value = "is_force_update_in_priority")
    val isForceUpdateInPriority: Boolean = false
)
