/*
 * Does nothing when a Unit flow completes, whether normally or with a throwable.
 */
package com.bralevo.middle.leaderboards

import kotlinx.coroutines.flow.FlowCollector

internal object LeaderboardCollectCompletionHandler : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Unit>, p2: Throwable?) {
    }
}
