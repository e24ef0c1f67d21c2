/*
 * Gson model of the error payload: an error code, a message, and a list of update links that
 * getLinksForUpdate flattens into a package-name-to-URL map.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorConfig {

    @SerializedName("C")
    @Expose
    var code: Int? = null


    @SerializedName("D")
    @Expose
    var errorMessage: String? = null

    @SerializedName("A")
    private val linksForUpdate: List<DownloadInfo?>? = ArrayList()

    /**
     * Skips null entries and entries lacking a package name or URL; a later entry for the same
     * package overwrites an earlier one.
     */
    fun getLinksForUpdate():Map<String, String> {
        val map = HashMap<String, String>()
        linksForUpdate?.forEachIndexed { _, downloadInfo ->
            if (downloadInfo != null){
                downloadInfo.packageName?.let {
                    downloadInfo.url?.let {url ->
                        map[downloadInfo.packageName!!] = downloadInfo.url!!
                    }
                }
            }
        }
        return map
    }
}
