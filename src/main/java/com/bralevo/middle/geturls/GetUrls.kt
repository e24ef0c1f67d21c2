/*
 * Declares the contract for turning URL types into URL strings, through suspending lookups and
 * non-suspending mapping, cache and scope queries. Failures are reported as GetUrlsException,
 * which carries an Error code and the requested types.
 */
package com.bralevo.middle.geturls

import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.fragmentscope.FragmentScope

interface GetUrls {
    enum class Error {
        URL_NOT_AVAILABLE,
        NO_CONNECTION,
        IMS_LIST_IS_EMPTY,
        GET_URLS_ERROR
    }

    class GetUrlsException(val error: Error, val urlTypes: List<String?>) : Throwable(error.name) {
        /**
         * Wraps a single type, which may be null, in a one-element list so that message formatting
         * stays uniform.
         */
        constructor(error: Error, urlType: String?) : this(error, listOf(urlType))

        override val message: String
            get() {
                // With types ["a", null], message reads "GetUrlsException: NO_CONNECTION for a,
                // null". An empty list leaves a trailing space after the error name.
                val urlTypes = run { if(urlTypes.isEmpty()) null else "for ${urlTypes.joinToString()}" } ?: ""
                return "GetUrlsException: $error ${urlTypes}"
            }
    }

    fun addAdditionalParams(params: GetUrlsImpl.AutotestUrl)

    suspend fun getUrl(urlType: UrlType): String

    /**
     * Both maps default to empty, so callers may pass only the type.
     */
    suspend fun getUrl(urlType: String, queryParams: Map<String, String> = mapOf(), overriddenPlaceholders: Map<String, String> = mapOf()): String

    suspend fun getUrlsByType(urlType: String, queryParams: Map<String, String> = mapOf(),
                                      overriddenPlaceholders: Map<String, String> = mapOf()): List<GetUrlsResponseUrlWrapper>

    suspend fun getUrls(urlTypes: List<String>): Map<String, String>

    suspend fun getUrlsByType(urlTypes: List<UrlType>): Map<String, String>

    suspend fun getUrlFromCache(urlType: String): String?

    fun getUrlMapping(urlType: String, returnEmpty: Boolean = false): String

    fun getScopeForUrl(url: String): FragmentScope

    fun isDepositUrl(urlType: String?): Boolean

    suspend fun loadPredefinedUrls()

    suspend fun loadConfigurableUrls()
}
