/*
 * A Boolean flow that re-emits only its source's true values by wrapping each downstream collector
 * in a filtering collector.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToasterOnResumeBusyFilter(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ToasterOnResumeBusyFilterCollector(collector))
    }
}
