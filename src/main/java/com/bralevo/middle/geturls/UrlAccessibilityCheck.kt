/*
 * Checks whether a wrapper's URL is reachable with Utils.isUrlAccessible and returns the same
 * wrapper paired with that result.
 */
package com.bralevo.middle.geturls

import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper
import com.bralevo.utils.Utils

internal class UrlAccessibilityCheck(private val wrapper: GetUrlsResponseUrlWrapper) {

    suspend operator fun invoke(): Pair<GetUrlsResponseUrlWrapper, Boolean> {
        val available = Utils.isUrlAccessible(wrapper.url)
        return wrapper to available
    }
}
