package com.bralevo.unified.externalpage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow used in [ExternalPagePresenter.onResume] that keeps only the `true` values of [source].
 */
internal class ExternalPagePresenterOnResumeFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    /**
     * Each collect starts a fresh collection of source and wraps the caller's collector in the
     * filter.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ExternalPagePresenterOnResumeFilterCollector(collector))
    }
}
