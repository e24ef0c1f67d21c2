/*
 * Looks up the address for a URL type on the given dispatcher, then passes it to
 * Utils.openUrlWithMode with the licensee's client type. The callback opens the resolved page as
 * an ExternalPageFragment under the given title. The lookup must finish first because its result
 * is passed straight in.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun BaseActivity.openImsPageExecute(dispatcher: CoroutineContext, logger: Logger, title: String, urlType: UrlType) {
    try {
        val url = withContext(dispatcher) {
            middleLayer.getUrls.getUrl(urlType)
        }
        Utils.openUrlWithMode(
            this,
            middleLayer.getUrls,
            url,
            middleLayer.repository.licenseeSettings.clientType
        ) { url, scope, pageName ->
            addFragment(ExternalPageFragment.forUrlId(title, url, false, scope = scope, pageName = pageName), true)
        }
    } catch (e: Throwable) {
        // A cancellation is rethrown, wrapped; other failures are logged
        if (e is CancellationException) {
            // The message takes the class name at index 2 of this thread's stack trace, and the
            // original exception stays attached as the cause.
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
        logger.e(e)
    }
}
