/*
 * Takes the collector and the failure of a busy-event flow; the logger passed in is the only state
 * it holds.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

class BusyEventsErrorHandler(private val receiver: Logger) {
    suspend fun invoke(collector: FlowCollector<BusyManager.BusyEvent>, e: Throwable) {
        receiver::class.java
    }

}
