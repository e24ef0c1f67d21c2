/*
 * Wraps a Boolean flow and re-emits the source's values, subscribing to the source again on each
 * collection.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

private class NotificationVisibilityFlow(
    private val sourceFlow: Flow<Boolean>
) : Flow<Boolean> {
    // Passes on only false values.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.filter { !it }.collect(collector)
    }
}
