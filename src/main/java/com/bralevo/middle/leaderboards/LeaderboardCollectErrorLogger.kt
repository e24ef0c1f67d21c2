/*
 * Handles an error in a Unit flow: invoke receives the collector and throwable, and its body is
 * empty.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardCollectErrorLogger(private val logger: Logger) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Unit>, p2: Throwable) {

    }
}
