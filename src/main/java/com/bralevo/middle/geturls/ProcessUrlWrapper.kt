/*
 * Turns one wrapper into its final URL by filling the template, then passing the url through
 * multi-domain processing and then the parameter store's URL-id step, each stage reading the
 * previous result.
 */
package com.bralevo.middle.geturls

import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper

internal class ProcessUrlWrapper(
    private val impl: GetUrlsImpl,
    private val urlWrapper: GetUrlsResponseUrlWrapper,
    private val queryParams: Map<String, String>,
    private val overriddenPlaceholders: Map<String, String>,
) {
    suspend operator fun invoke(): GetUrlsResponseUrlWrapper {
        val url = impl
            .urlTemplate(urlWrapper, queryParams, overriddenPlaceholders)
            .also { it.url = impl.multiDomain.processUrl(it.url) }
            .also { it.url = impl.parameterStore.processUrlId(it.urlType, it.url) }

        return url
    }
}
