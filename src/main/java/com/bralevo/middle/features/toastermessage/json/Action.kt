/*
 * Gson model of a toaster message action: a type, a URL, game codes and an optional iniframe flag,
 * with a fallback that reads the flag from the URL.
 */
package com.bralevo.middle.features.toastermessage.json

import android.net.Uri
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Action {
    @Expose
    @SerializedName("_type")
    var type: String? = null

    @Expose
    @SerializedName("url")
    val url: String? = null

    @Expose
    @SerializedName("iniframe")
    val iniframe2: Boolean? = null

    @Expose
    @SerializedName("gameSuiteCode")
    var gameSuiteCode: String? = null

    @Expose
    @SerializedName("gameCode")
    var gameCode: String? = null

    /**
     * An explicit iniframe value wins; otherwise '|' separators become '&' before parsing, so
     * "page?a=1|iniframe=true" yields true, and a missing URL or parameter yields false.
     */
    fun getIniframe(): Boolean {
        val customIniframe = iniframe2
        if (customIniframe == null) {
            val parsedUrl = url?.let { Uri.parse(it.replace("|", "&")) }
            return parsedUrl?.getBooleanQueryParameter("iniframe", false)
                ?: false
        }

        return customIniframe
    }
}
