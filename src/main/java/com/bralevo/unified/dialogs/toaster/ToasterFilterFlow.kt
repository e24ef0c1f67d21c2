/*
 * Wraps a Boolean flow so that collection goes through the filtering collector, letting only false
 * values reach the caller.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToasterFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ToasterFilterCollector(collector))
    }
}
