package com.bralevo.middle

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform flow of [GameLayer.ProgressEvent] events to integer download percentage
 *
 * @property flow    original flow that emits progress events
 */
class DownloadProgressMapFlow(private val flow: Flow<GameLayer.ProgressEvent>) : Flow<Int> {
    /**
     * Every collect re-collects the source through a new wrapper. Nothing is cached between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<Int>) =
        flow.collect(DownloadProgressMapCollector((collector)))
}
