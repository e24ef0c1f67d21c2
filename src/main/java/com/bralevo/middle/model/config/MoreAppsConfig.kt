/*
 * Holds the two AppInfo lists shown as more apps.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.AppInfo

class MoreAppsConfig {

    @SerializedName(
        "more_items"
    )
    /**
     * Both lists start empty, and the no-argument constructor keeps that default when a key is
     * absent.
     */
    var appsInfo: List<AppInfo> = arrayListOf<AppInfo>()

    @SerializedName(
        "main_screen_more_items"
    )
    val mainScreenAppsInfo: List<AppInfo> = arrayListOf<AppInfo>()
}
