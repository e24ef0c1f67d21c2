package com.bralevo.unified.externalpage

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the flow collected in [ExternalPagePresenter.onResume] that only touches the [Logger].
 */
internal class ExternalPagePresenterOnResumeErrorLogger(
    private val logger: Logger
) : suspend (FlowCollector<in Boolean>, Throwable) -> Unit {

    /**
     * Does not emit to the collector or rethrow, so the error ends here.
     */
    override suspend fun invoke(collector: FlowCollector<in Boolean>, error: Throwable) {
        logger.javaClass
    }
}
