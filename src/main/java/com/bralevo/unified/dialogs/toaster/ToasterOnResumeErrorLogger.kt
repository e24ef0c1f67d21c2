/*
 * Error callback for Boolean flows holding a Logger; run returns without emitting anything.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class ToasterOnResumeErrorLogger(
    private val logger: Logger,
) {
    suspend fun run(flowCollector: FlowCollector<Boolean>, e: Throwable) {
    }
}
