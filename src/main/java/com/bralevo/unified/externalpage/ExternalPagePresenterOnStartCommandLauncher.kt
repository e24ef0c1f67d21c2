package com.bralevo.unified.externalpage

import androidx.core.net.toUri
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Block from [ExternalPagePresenter.onStart] that resolves [rawUrl] on [context] and opens [url]
 * through the lobby unless the view already shows the resolved address (same host, last path
 * segment and query). Any failure but a cancellation goes to the logger and is swallowed.
 */
internal class ExternalPagePresenterOnStartCommandLauncher(
    private val context: CoroutineContext,
    private val logger: Logger,
    private val presenter: ExternalPagePresenter,
    private val url: String,
    private val rawUrl: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Only the lookup runs on context. The view checks and openUrl run back in the
            // caller's coroutine.
            val updatedUrl = withContext(context) {
                ExternalPagePresenterOnStartUrlLoader(presenter, rawUrl).invoke(this)
            }
            val shownUri = presenter.view.shownUrl?.toUri()
            val updatedUri = updatedUrl.toUri()
            // Only host, last segment and query count. For example, a.com/x/page?q=1 and
            // a.com/y/page?q=1 match, so nothing is opened.
            val shouldCloseView = shownUri?.host == updatedUri.host &&
                shownUri?.lastPathSegment == updatedUri.lastPathSegment &&
                shownUri?.query == updatedUri.query
            if (!shouldCloseView) {
                // Opens url as given. The resolved address is used only for the comparison above.
                presenter.middleLayer.lobby.openUrl(
                    presenter.view.activity,
                    ExternalPageParams(url, "")
                )
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) {
                throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}").initCause(throwable)
            }
            logger.e(throwable)
        }
    }
}
