/*
 * Gson model pairing a download URL with a package name.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class DownloadInfo {
    @SerializedName("URL") val url: String = ""
    @SerializedName("PN") val packageName: String = ""
}
