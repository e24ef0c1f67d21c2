package com.bralevo.middle

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector class for transform between progress event from the game and download progress
 *
 * @property collector    actual collector that expects the download progress
 */
class DownloadProgressMapCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<GameLayer.ProgressEvent> {

    override suspend fun emit(value: GameLayer.ProgressEvent) {
        // Forwards only the percentage, with no range check or deduplication. The other event
        // fields are dropped.
        collector.emit(value.percentageProgress)
    }
}
