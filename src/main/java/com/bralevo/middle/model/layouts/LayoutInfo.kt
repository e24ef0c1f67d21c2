/*
 * Holds a lobby layout's settings read from JSON. Each property is bound to the key named in its
 * SerializedName annotation, and the nullable ones, such as licenseeConfig and the screen
 * backgrounds, may be absent.
 */
package com.bralevo.middle.model.layouts

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.model.RegulationType

/**
 * regulationType is read from the key regulation. The is-prefixed flags map to keys without that
 * prefix, such as gameIconWithBg and playIconBottomRight.
 */
class LayoutInfo(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("regulation")
    val regulationType: RegulationType = RegulationType.COM,
    @SerializedName("language") val language: String,
    @SerializedName(value = "gameIconWithBg") val isGameIconWithBg: Boolean = false,
    @SerializedName(value = "gameIconWithName") val isGameIconWithName: Boolean = false,
    @SerializedName("icon") val icon: String,
    @SerializedName(value = "licensee_config") val licenseeConfig: String? = null,
    @SerializedName(value = "placeholder_image") val placeholderImage: String,
    @SerializedName(value = "placeholder_background_color") val placeholderBgColor : String,
    @SerializedName(value = "playIconBottomRight") val isPlayIconBottomRight : Boolean = false,
    @SerializedName("screen_background_portrait") val screenBackgroundPortrait: String? = null,
    @SerializedName("screen_background_landscape") val screenBackgroundLandscape: String? = null,
)
