/*
 * Takes a logger, a Unit flow collector and a throwable, and acts on none.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ignoreTimerError(logger: Logger, flowCollector: FlowCollector<Unit>, th: Throwable) {
            }
