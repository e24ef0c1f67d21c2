package com.bralevo.unified.externalpage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing to the collector and does not rethrow the error.
 */
suspend fun ignoreResumeError(obj: FlowCollector<Boolean>, e:Throwable?) {}
