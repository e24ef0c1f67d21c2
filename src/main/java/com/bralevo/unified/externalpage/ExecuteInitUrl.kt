package com.bralevo.unified.externalpage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun ExternalPagePresenter.executeInitUrl(
        context: CoroutineContext,
        onError: (Throwable) -> Unit,
        onResult: (String?) -> Unit
) {
    try {
        // The URL is read on the given context; onResult runs afterwards on the caller's context.
        onResult(withContext(context) { model.getUrl() })
    } catch (e: Throwable) {
        if (e is CancellationException) {
            // A cancellation is rethrown, wrapped with a class name from the current stack trace,
            // so no retry dialog is shown for a page that is closing.
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        } else {
            onError(e)
        }
    }
}
