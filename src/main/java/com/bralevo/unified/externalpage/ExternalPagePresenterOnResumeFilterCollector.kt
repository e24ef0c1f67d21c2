package com.bralevo.unified.externalpage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the filter used in [ExternalPagePresenter.onResume]: passes on only `true` values.
 */
internal class ExternalPagePresenterOnResumeFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    /**
     * False values are dropped at once. True values suspend until the downstream collector takes
     * them.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
