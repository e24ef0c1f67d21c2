/*
 * Error callback for flows of Boolean pairs holding a Logger; run receives the collector and a
 * non-null error and returns at once.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class ToasterOnResumePairErrorLogger(
    private val logger: Logger,
) {
    suspend fun run(flowCollector: FlowCollector<Pair<Boolean, Boolean>>, e: Throwable) {
    }
}
