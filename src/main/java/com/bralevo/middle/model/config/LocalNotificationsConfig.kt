/*
 * Groups the notification display formats and the notification list decoded from one JSON object.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with no default, so an absent key yields null.
 */
class LocalNotificationsConfig(
        @SerializedName("android_small_icon_color") val androidSmallIconColor: String?,
        @SerializedName("date_format") val dateFormat: String?,
        @SerializedName("time_range_format") val timeRangeFormat: String?,
        @SerializedName("notifications") val localNotifications: List<LocalNotification>?
)
