/*
 * Gson model of default URLs: holding page, share path and a maintenance URL map, each null when
 * absent.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class DefaultUrlsConfig {
    @SerializedName("holding_page") var holdingPage: String? = null
        private set
    @SerializedName("application_share_path") var sharePath: String? = null
        private set
    @SerializedName("default_maintenance_url") var defaultMaintenanceUrls: Map<String, String>? = null
        private set
}
