package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only those [NetPosition] pairs whose boolean flag is false
 *
 * @property collector    original collector that expects the updates
 */
class NetPositionFilterCollector(
    private val collector: FlowCollector<Pair<NetPosition, Boolean>>
) : FlowCollector<Pair<NetPosition, Boolean>> {

    override suspend fun emit(value: Pair<NetPosition, Boolean>) {
        // A true flag drops the pair. Passed pairs keep their flag, so downstream always sees
        // false.
        if (!value.second) {
            collector.emit(value)
        }
    }
}
