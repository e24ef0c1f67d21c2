package com.bralevo.middle.geturls

/**
 * Query parameters kept per url id and added to that url when it is opened.
 */
interface UrlIdParameterStore {
    fun addUrlIdParameters(urlType: String, parameterMap: Map<String, *>)

    fun clearUrlIdParameters(urlType: String?)

    fun processUrlId(urlType: String, url: String): String
}
