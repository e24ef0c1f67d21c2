package com.bralevo.middle

import com.bralevo.game.GameLayer
import com.bralevo.unified.commons.model.GameInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles [GameLayer.StateChangedEvent]s specific to current game
 *
 * @property collector    actual collector that expects the updates
 * @property gameInfo     game info
 */
class GameStateFilterCollector(
    private val collector: FlowCollector<GameLayer.StateChangedEvent>,
    private val gameInfo: GameInfo
) : FlowCollector<GameLayer.StateChangedEvent> {

    override suspend fun emit(value: GameLayer.StateChangedEvent) {
        // Events for any other game id are dropped silently. Matching ones pass unchanged and
        // suspend until the downstream collector returns.
        if (value.gameId == gameInfo.id) {
            collector.emit(value)
        }
    }
}
