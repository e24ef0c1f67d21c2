package com.bralevo.unified.html.game

import com.bralevo.unified.commons.busy.BusyManager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handler for the busy events flow that accepts a null error.
 */
class BusyEventsCompletionHandler {
    // Errors of the busy events flow are ignored
    suspend fun invoke(collector: FlowCollector<BusyManager.BusyEvent>, e: Throwable?) {
    }

}
