/*
 * Holds URL configuration parsed by Gson: a URL mapping, URLs that need no navigation, web
 * callback commands, and default query parameters for each host. addRequiredParams looks up the
 * URL's host in paramsConfig and appends any default parameters the URL lacks.
 */
package com.bralevo.middle.model.config

import android.net.Uri

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class UrlsConfig constructor(
        @SerializedName("URL_Mapping") var urlsMapping: UrlsMapping,
        @SerializedName("No_navigation_urls") val noNavigationUrls: List<String>? = null,
        @SerializedName("Web_Callbacks") var commandMappingConfig: CommandMappingConfig,
        @SerializedName("URL_Params_Config") var paramsConfig: Map<String, Map<String, String>>
) {
    companion object {
        const val URL_PARAM_DIVIDER = "&"
        const val URL_PARAM_VALUE_DIVIDER = "="
    }

    fun addRequiredParams(url: String): String {
        val defaultUrlParams = paramsConfig[Uri.parse(url).host]

        if(!defaultUrlParams.isNullOrEmpty()) {
            val updateParams = HashMap<String, String>()
            val uri = Uri.parse(url)
            defaultUrlParams.entries.forEach { defaultParam ->
                if(!uri.queryParameterNames.contains(defaultParam.key)) {
                    updateParams[defaultParam.key] = defaultParam.value
                }
            }
            // The URI is rebuilt only when something was added; otherwise the original string is
            // returned untouched.
            if (updateParams.isNotEmpty()){
                val uriBuilder = uri.buildUpon()
                updateParams.forEach { uriBuilder.appendQueryParameter(it.key, it.value) }
                return uriBuilder.build().toString()
            }
        }
        return url
    }
}
