package com.bralevo.middle

import com.bralevo.game.GameLayer
import com.bralevo.unified.commons.model.GameInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter flow of [GameLayer.StateChangedEvent] events
 *
 * @property flow    original flow that emits state
 * @property gameInfo    game info
 */
class GameStateFilterFlow(
    private val flow: Flow<GameLayer.StateChangedEvent>,
    private val gameInfo: GameInfo
) : Flow<GameLayer.StateChangedEvent> {

    /**
     * Filters by the gameInfo given at construction. Each collection re-collects the source with a
     * new filtering wrapper.
     */
    override suspend fun collect(collector: FlowCollector<GameLayer.StateChangedEvent>) =
        flow.collect(GameStateFilterCollector(collector, gameInfo))
}
