package com.bralevo.middle

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `true` for every received [GameLayer.StateChangedEvent]
 *
 * @property collector    original collector that expects the values
 */
class GameStateMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<GameLayer.StateChangedEvent> {
    override suspend fun emit(value: GameLayer.StateChangedEvent) {
        // The event content is discarded, so each event, even a repeated one, yields another true.
        collector.emit(true)
    }
}
