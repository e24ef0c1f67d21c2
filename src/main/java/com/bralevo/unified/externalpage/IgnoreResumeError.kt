/*
 * Suspend handler that takes a collector and a possibly null error, and does nothing.
 */
package com.bralevo.unified.externalpage

import kotlinx.coroutines.flow.FlowCollector

suspend fun ignoreResumeError(collector: FlowCollector<Boolean>, e:Throwable?) {}
