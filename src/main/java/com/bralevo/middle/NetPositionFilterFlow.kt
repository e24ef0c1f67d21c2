package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter net position values so that only pairs whose boolean flag is false are emitted
 *
 * @property flow    original flow that emits the pairs
 */
class NetPositionFilterFlow(
    private val flow: Flow<Pair<NetPosition, Boolean>>
) : Flow<Pair<NetPosition, Boolean>> {

    /**
     * The output keeps the pair type, so the flag stays available. NetPositionMapFlow strips it
     * down to positions.
     */
    override suspend fun collect(collector: FlowCollector<Pair<NetPosition, Boolean>>) =
        flow.collect(NetPositionFilterCollector(collector))

}
