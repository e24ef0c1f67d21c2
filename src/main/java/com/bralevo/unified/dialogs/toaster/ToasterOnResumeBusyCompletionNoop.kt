/*
 * Completion callback for Boolean flows that returns without emitting or rethrowing.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

internal class ToasterOnResumeBusyCompletionNoop {
    suspend fun run(flowCollector: FlowCollector<Boolean>, e: Throwable?) {}
}
