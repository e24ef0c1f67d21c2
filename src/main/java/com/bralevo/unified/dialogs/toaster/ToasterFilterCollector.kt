/*
 * Forwards only false values and drops every true, so downstream sees only the not-busy states.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

class ToasterFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value)
            collector.emit(value)
    }
}
