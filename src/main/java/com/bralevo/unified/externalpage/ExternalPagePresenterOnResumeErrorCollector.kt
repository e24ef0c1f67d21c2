package com.bralevo.unified.externalpage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the flow collected in [ExternalPagePresenter.onResume].
 */
internal class ExternalPagePresenterOnResumeErrorCollector : suspend (FlowCollector<in Boolean>, Throwable) -> Unit {

    /**
     * Neither emits to the collector nor rethrows, so the error stops here.
     */
    override suspend fun invoke(collector: FlowCollector<in Boolean>, error: Throwable) {
        // errors are ignored
    }
}
