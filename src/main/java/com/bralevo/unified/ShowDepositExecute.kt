/*
 * Resolves the address for one URL type on the given dispatcher, then opens it in an external
 * browser through AndroidUtils. The mapping of a second, deposit URL type and the statistics
 * object go along with it.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun BaseActivity.showDepositExecute(
    dispatcher: CoroutineContext,
    logger: Logger,
    depositUrlType: UrlType,
    urlType: UrlType
) {
    try {
        val url = withContext(dispatcher) {
            middleLayer.getUrls.getUrl(urlType)
        }
        // Two UrlType values play different roles: urlType decides the address opened, while
        // depositUrlType only selects, by its id, the mapping passed along.
        AndroidUtils.openUrlInExternalBrowser(
            this, url,
            middleLayer.getUrls.getUrlMapping(depositUrlType.id),
            middleLayer.statistics
        )
    } catch (e: Throwable) {
        // A cancellation is rethrown, wrapped; other failures are logged
        if (e is CancellationException) {
            // Keeping the original exception as the cause lets the cancellation still propagate
            // instead of being logged.
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
        logger.e(e)
    }
}
