package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts current net position value from flow of [NetPosition] pairs
 *
 * @property flow    original flow that emits the pairs
 */
class NetPositionMapFlow(
    private val flow: Flow<Pair<NetPosition, Boolean>>
) : Flow<NetPosition> {
    /**
     * No filtering happens here. True-flagged pairs are skipped only if the source already went
     * through NetPositionFilterFlow.
     */
    override suspend fun collect(collector: FlowCollector<NetPosition>) =
        flow.collect(NetPositionMapCollector(collector))
}
