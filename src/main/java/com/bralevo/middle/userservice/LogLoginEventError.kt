/*
 * Takes a LoginEvent collector, an error and a logger, and returns Unit without using them.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private fun logLoginEventError(collector: FlowCollector<LoginEvent>, e: Throwable, logger: Logger): Unit = Unit
