/*
 * Maps each requested type, serves the URLs from the in-memory cache only when every mapped type
 * is cached, otherwise fetches them, then processes the wrappers and returns one URL per type.
 */
package com.bralevo.middle.geturls

import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper
import com.bralevo.unified.utils.Logger

internal class GetUrlsRequest(
    private val urlTypes: List<String>,
    private val impl: GetUrlsImpl,
) {
    suspend operator fun invoke(): Map<String, String> {
        val urlTypesWithMapping = urlTypes.map { impl.getUrlMapping(it) }
        // Cached urls are used only when every requested type is already cached
        val useCachedUrls =
            urlTypesWithMapping.isEmpty() || urlTypesWithMapping.all { impl.cachedUrlsMap.containsKey(it) }
        val urls = mutableListOf<GetUrlsResponseUrlWrapper>()

        // With no requested types this branch adds nothing, so the fetch below runs with an empty
        // list.
        if (useCachedUrls) {
            Logger.d(
                "${GetUrlsImpl.TAG} ${urlTypesWithMapping.joinToString()}",
            )
            urlTypesWithMapping.forEach { urlType ->
                impl.cachedUrlsMap[urlType]!!.forEach { cachedWrapper ->
                    urls += GetUrlsResponseUrlWrapper(
                        cachedWrapper.urlType,
                        cachedWrapper.url,
                        cachedWrapper.priority
                    )
                }
            }
        }

        with(impl.network) {
            checkNetworkConnection()
            // The fetch also runs when the cached lists are all empty, and the connection check
            // above runs on both paths.
            urls.ifEmpty { impl.getUrlsInternal(urlTypesWithMapping.toList()) }
        }
            .let { impl.processUrls(it, emptyMap(), emptyMap(), urlTypes) }
            .fold(HashMap<String, String>()) { acc, wrapper ->
                if (!acc.containsKey(wrapper.urlType)) {
                    // The first wrapper seen for a type is kept, so the order processUrls returns
                    // decides the winner.
                    acc[wrapper.urlType] = wrapper.url
                }
                acc
            }
            .also { return it }
    }
}
