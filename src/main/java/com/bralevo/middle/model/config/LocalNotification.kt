/*
 * Describes one local notification read from snake_case JSON, with its trigger kind mapped onto a
 * NotificationType.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class LocalNotification(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("action_data") val actionData: String?,
        @SerializedName("trigger") val trigger: Trigger?,
        @SerializedName("time_range") val timeRange: TimeRange?
) {
    /**
     * Recomputed on each read: a null trigger, a null trigger type or any unlisted string such as
     * "daily" falls back to EXACT_TIME.
     */
    val type
        get() = when (trigger?.type) {
            "app_was_not_launched_for" -> NotificationType.LAUNCH_APP
            "not_loggedin_for" -> NotificationType.LOGIN
            "not_played_for" -> NotificationType.PLAY
            else -> NotificationType.EXACT_TIME
        }
}
