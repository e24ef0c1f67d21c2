package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts current net position value from flow of [NetPosition] pairs
 *
 * @property collector    original collector that expects the updates
 */
class NetPositionMapCollector(
    private val collector: FlowCollector<NetPosition>
) : FlowCollector<Pair<NetPosition, Boolean>> {

    override suspend fun emit(value: Pair<NetPosition, Boolean>) {
        // The flag is dropped without being checked, so pairs with either flag value are
        // forwarded.
        collector.emit(value.first)
    }
}
