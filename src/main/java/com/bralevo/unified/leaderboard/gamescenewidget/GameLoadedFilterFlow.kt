/*
 * Boolean flow that collects its source through GameLoadedFilterCollector, so downstream sees only
 * true values; for example, source false, true, false yields just true.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class GameLoadedFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(GameLoadedFilterCollector(collector))
    }
}
