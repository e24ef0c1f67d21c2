/*
 * Builds a new wrapper whose url has the overridden placeholders substituted and then runs through
 * the URL template processor with the query params, while type and priority are copied unchanged.
 */
package com.bralevo.middle.geturls

import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper

internal class UrlTemplateFill(
    private val urlWrapper: GetUrlsResponseUrlWrapper,
    private val overriddenPlaceholders: Map<String, String>,
    private val impl: GetUrlsImpl,
    private val queryParams: Map<String, String>,
) {
    suspend operator fun invoke(): GetUrlsResponseUrlWrapper {
        var url = urlWrapper.url
        // Placeholders may be written as [name] or {name}
        overriddenPlaceholders.keys.forEach { name ->
            url = url.replace("\\[($name)\\]|\\{($name)\\}".toRegex(), overriddenPlaceholders[name]!!)
        }
        url = impl.urlTemplate.processUrl(urlWrapper.urlType, url, queryParams)
        return GetUrlsResponseUrlWrapper(urlWrapper.urlType, url, urlWrapper.priority)
    }
}
