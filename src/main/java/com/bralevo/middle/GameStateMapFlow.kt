package com.bralevo.middle

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform flow of [GameLayer.StateChangedEvent] events to a `true` value per event
 *
 * @property flow    original flow that emits state
 */
class GameStateMapFlow(private val flow: Flow<GameLayer.StateChangedEvent>) : Flow<Boolean> {
    /**
     * The output never emits false, so a collector only learns that events arrived.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(GameStateMapCollector(collector))
}
