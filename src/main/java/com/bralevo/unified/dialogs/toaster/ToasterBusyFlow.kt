/*
 * Wraps an untyped flow so each collected event is turned into a busy flag before it reaches the
 * collector.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToasterBusyFlow(private val source: Flow<Any>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ToasterBusyMapCollector(collector))
    }
}
