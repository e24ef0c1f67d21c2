/*
 * Maps each event to true when it reports busy, autoplay or a blocked UI, otherwise false, and
 * forwards that flag.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.busy.BusyManager

import kotlinx.coroutines.flow.FlowCollector

class ToasterBusyMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // The cast throws ClassCastException for any value that is not a BusyManager.BusyEvent.
        val busy = (value as BusyManager.BusyEvent).run { isBusy || isAutoplay || isUiBlocked }
        collector.emit(busy)
    }
}
