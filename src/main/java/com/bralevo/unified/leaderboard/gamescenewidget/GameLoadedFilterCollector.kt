/*
 * Collector wrapper that forwards each value downstream only when it is Boolean true; false values
 * are dropped.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import kotlinx.coroutines.flow.FlowCollector

internal class GameLoadedFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
