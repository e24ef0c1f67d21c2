/*
 * Completion callback for Boolean flows; it ignores the collector and any error.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

internal class ToasterOnResumeCompletionNoop {
    suspend fun run(flowCollector: FlowCollector<Boolean>, e: Throwable?) {}
}
