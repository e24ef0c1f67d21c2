/*
 * Resolves a URL template through the application's middle layer, running the lookup in the given
 * coroutine context. It then passes the resulting URL to the alert's urlClickListener back in the
 * caller's context.
 */
package com.bralevo.unified.dialogs.alert

import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UrlTemplateClickTask(
        private val context: CoroutineContext,
        private val logger: Logger,
        private val alert: Alert,
        private val application: LobbyApplication,
        private val template: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Any failure other than cancellation is caught and not rethrown; the listener is then not called.
        try {
            val url = withContext(context) {
                application.middleLayer.getUrls.getUrl(template)
            }

            alert.urlClickListener.onUrlClicked(url)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                // Cancellation is rethrown, wrapped with the class name found two frames up the
                // current stack, so the caller's coroutine still sees it as cancelled.
                throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
            }
        }
    }
}
