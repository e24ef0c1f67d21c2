/*
 * Produces the account-status overview URL by asking the fragment's getUrls source, shaped as a
 * suspend function of a CoroutineScope.
 */
package com.bralevo.unified.main

import com.bralevo.unified.commons.UrlType
import kotlinx.coroutines.CoroutineScope

class AccountStatusUrlFetcher(private val fragment: MainScreenFragment) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        return fragment.middle.getUrls.getUrl(UrlType.ACCOUNT_STATUS_OVERVIEW)
    }
}
