/*
 * Suspend handler that takes a logger, a collector and an error; its body is empty.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

suspend fun logResumeError(log: Logger, collector:FlowCollector<Boolean>, e:Throwable) {
}
