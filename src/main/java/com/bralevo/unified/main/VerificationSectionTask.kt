/*
 * Looks up the account-status overview URL on the supplied coroutine context, then opens it
 * through the fragment's activity if that activity is an ExternalPageNavigator. Any failure is
 * logged through the receiver cast to Logger, while cancellation propagates.
 */
package com.bralevo.unified.main

import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class VerificationSectionTask(private val context: CoroutineContext, private val receiver: Any, private val fragment: MainScreenFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // withContext runs only the URL lookup on the given context and then returns to the
            // caller's context before navigation.
            val url = withContext(context, AccountStatusUrlFetcher(fragment))
            // A null activity, or one that is not an ExternalPageNavigator, makes the cast yield
            // null, so nothing opens and no error is raised.
            val navigator = fragment.activity as? ExternalPageNavigator
            if (navigator != null) navigator.openUrl(ExternalPageParams(url), false)
        } catch (t: Throwable) {
            // Failures go to the logger; a cancellation is wrapped and rethrown
            if (t is CancellationException) throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
            (receiver as Logger).e(t)
        }
    }
}
