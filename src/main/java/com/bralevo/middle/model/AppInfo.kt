package com.bralevo.middle.model

import com.google.gson.annotations.SerializedName

/**
 * Another app of the licensee offered on the "more apps" screen (configs' "more_items").
 */
class AppInfo {

    @SerializedName("application_id")
    var applicationId: String = ""

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("icon_image")
    var iconImage: String? = null

    @SerializedName("cover_image")
    var coverImage: String? = null

    @SerializedName("cover_image_tab_land")
    var coverImageTabLand: String? = null

    @SerializedName("google_play_link")
    var googlePlayLink: String? = null

    /** Set from the device's packages, not from the configs. */
    @Transient
    var isInstalled: Boolean = false
}
