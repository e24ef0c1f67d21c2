/*
 * Completion callback for flows of Boolean pairs; returns without emitting and ignores errors.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

internal class ToasterOnResumePairCompletionNoop {
    suspend fun run(flowCollector: FlowCollector<Pair<Boolean, Boolean>>, e: Throwable?) {}
}
